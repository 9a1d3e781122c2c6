/*
 * Positive button of the fetch error dialog: it shows the grid's progress dialog again and starts
 * the grid's load task on a new thread, so the failed fetch runs again.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2226678.view.CListGridView;

final class ErrorRetryListener2 implements DialogInterface.OnClickListener {
    private FetchErrorRunnable errorRunnable;

    ErrorRetryListener2(FetchErrorRunnable errorRunnable) {
        this.errorRunnable = errorRunnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CListGridView.getProgressDialog(errorRunnable.owner.grid).show();
        new Thread(CListGridView.getLoadTask(errorRunnable.owner.grid)).start();
    }
}
