/*
 * Runs on the UI thread when PicUploadTask throws: it resets the entry's progress to 0, sets its
 * state to 1, and refreshes the adapter so the cell is redrawn.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopEvaluationView;

final class UploadFailRunnable implements Runnable {
    private PicUploadTask task;

    UploadFailRunnable(PicUploadTask picUploadTask) {
        this.task = picUploadTask;
    }

    public final void run() {
        WeShopEvaluationView.getEvaluationAdapter(task.view).getEntry(task.position).progress = 0;
        WeShopEvaluationView.getEvaluationAdapter(task.view).getEntry(task.position).state = 1;
        WeShopEvaluationView.getEvaluationAdapter(task.view).notifyDataSetChanged();
    }
}
