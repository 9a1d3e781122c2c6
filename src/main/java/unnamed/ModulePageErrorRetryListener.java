package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2226678.view.ModulePageView;

/**
 * Retry button of the module page error dialog. It shows the progress dialog again and reruns the
 * page's load runnable on a new thread.
 */
final class ModulePageErrorRetryListener implements
        DialogInterface.OnClickListener {

    private ModulePageErrorDialog owner;

    ModulePageErrorRetryListener(ModulePageErrorDialog runnableDialog) {
        owner = runnableDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ModulePageView.getProgressDialog(owner.owner.view).show();
        new Thread(ModulePageView.getLoadRunnable(owner.owner.view)).start();
    }

}
