package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2226678.view.ModulePageView;

/**
 * Close button of the module page error dialog: it finishes the ModulePageView's activity, reached
 * through the dialog and its loader.
 */
final class ModulePageErrorCloseListener implements
        DialogInterface.OnClickListener {

    private ModulePageErrorDialog owner;

    ModulePageErrorCloseListener(ModulePageErrorDialog runnableDialog) {
        owner = runnableDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ModulePageView.getActivity(owner.owner.view).finish();
    }

}
