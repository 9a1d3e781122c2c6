package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client2226678.view.ModulePageView;

/**
 * Handles a choice in a dialog built from an ApiResult's actions. An index within the action list
 * launches that action. The index just past the list reruns the ModulePageView load on a new
 * thread unless the result is the last page. Any other index does nothing.
 */
public final class ModulePageItemClickListener implements DialogInterface.OnClickListener {

    private ModulePageView view;
    private ApiResult result;
    private Context context;
    private CharSequence[] items;

    public ModulePageItemClickListener(ModulePageView modulePageView,
            ApiResult apiResult, Context activity, CharSequence[] itemsc) {
        super();
        view = modulePageView;
        result = apiResult;
        context = activity;
        items = itemsc;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Example: with 2 actions, 0 and 1 launch an action and 2 loads more.
        if (which < result.actions.size()) {
            ActionItem item = (ActionItem) result.actions.get(which);

            ActionLauncher.startContextAction(context, item, null);
        } else if (which == result.actions.size() && !result.lastPage) {
            // nextpage
            new Thread(ModulePageView.getLoadRunnable(view)).start();
        } else {

        }
    }

}
