/*
 * Handles a tap in the selection dialog built from a page result. An index below the action count
 * starts that action through ActionLauncher. The index equal to the action count starts the grid's
 * load task on a new thread, but only when the result is not marked as the last page. For example,
 * with 3 actions, taps 0 to 2 start actions and tap 3 loads more.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client2226678.view.CListGridView;

public final class ItemDialogClickListener implements DialogInterface.OnClickListener {

    private CListGridView grid;
    private ApiResult result;
    private Context context;
    private CharSequence[] items;

    public ItemDialogClickListener(CListGridView grid, ApiResult result, Context context, CharSequence[] items) {
        this.grid = grid;
        this.result = result;
        this.context = context;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which < result.actions.size()) {
            ActionLauncher.startContextAction(context, (ActionItem) result.actions.get(which), null);
        } else if ((which == result.actions.size()) && (result.lastPage == false)) {
            new Thread(CListGridView.getLoadTask(grid)).start();
        } else {
            CharSequence[] dialogItems = items;
        }
    }
}
