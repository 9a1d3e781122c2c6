/*
 * GridFetchTask posts this to the grid's handler when the fetch throws. It shows an alert with the
 * exception message, a retry button (ErrorRetryListener2) and an exit button (ErrorExitListener).
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2226678.view.CListGridView;

final class FetchErrorRunnable implements Runnable {

    final GridFetchTask owner;
    private Exception error;

    FetchErrorRunnable(GridFetchTask task, Exception error) {
        owner = task;
        this.error = error;
    }

    @Override
    public final void run() {
        // Any exception while building or showing the alert is swallowed, so the user then sees no
        // dialog.
        try {
            new AlertDialog.Builder(CListGridView.getActivity(owner.grid)).setIcon(2130837650)
                    .setTitle(2131165222).setMessage(error.getMessage())
                    .setPositiveButton(2131165221, new ErrorRetryListener2(this))
                    .setNegativeButton(2131165223, new ErrorExitListener(this)).show();
        } catch (Exception e) {
        }
    }
}
