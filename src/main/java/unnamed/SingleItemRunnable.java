/*
 * Offers the single action an action request found. run shows a confirm dialog on the owner
 * thread's activity, with the item's title as its message, and a confirm click hands the item and
 * the thread's inner item to ActionLauncher.startAction.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.ralrotra.client2226678.R;

/**
 * Asks whether to open the one action an action result offers, titled by it.
 */
final class SingleItemRunnable implements Runnable, DialogInterface.OnClickListener {
    private ActionRequestThread owner;
    private ActionItem item;

    SingleItemRunnable(ActionRequestThread thread, ActionItem item) {
        owner = thread;
        this.item = item;
    }

    @Override
    public final void run() {
        // A finishing activity can no longer show a dialog, so the prompt is dropped.
        if (owner.activity.isFinishing())
            return;
        new AlertDialog.Builder(owner.activity)
                .setTitle(R.string.alert_dialog_title)
                .setMessage(item.title)
                .setPositiveButton(R.string.btn_dialog_confirm, this)
                .setNegativeButton(R.string.cancel_button, null)
                .show();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActionLauncher.startAction(owner.activity, item, owner.innerItem);
    }
}
