package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import cn.ralrotra.client2226678.R;

/**
 * Shows a message from a task in a dialog on the UI thread; a failed or missing status gets the error title.
 */
final class PostMessageRunnable implements Runnable {
    private ApiResult status;
    private Activity activity;
    private String message;

    PostMessageRunnable(ApiResult status, Activity activity, String message) {
        this.status = status;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        // A dialog cannot be shown over a finishing activity, so the message is dropped.
        if (activity.isFinishing())
            return;
        // The confirm button has no listener; pressing it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(status != null && status.success ? R.string.alert_dialog_title : R.string.error_title)
                .setMessage(message)
                .setPositiveButton(R.string.btn_dialog_confirm, null)
                .show();
    }
}
