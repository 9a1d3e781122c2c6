package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.ModulePageView;

/**
 * Runnable posted to the view's handler when a module page load throws. It shows the exception
 * message with a retry button, which restarts the load, and a second button that finishes the
 * activity.
 */
final class ModulePageErrorDialog implements Runnable {

    /**
     * Package-visible so the retry and close listeners can reach the view.
     */
    final ModulePageLoadRunnable owner;
    private Exception error;

    ModulePageErrorDialog(ModulePageLoadRunnable moduleLoader, Exception e) {
        owner = moduleLoader;
        error = e;
    }

    @Override
    public final void run() {
        new AlertDialog.Builder(ModulePageView.getActivity(owner.view))
                .setIcon(R.drawable.img_dialog)
                .setTitle(2131165222)
                .setMessage(error.getMessage())
                .setPositiveButton(R.string.retry_lable,
                        new ModulePageErrorRetryListener(this))
                .setNegativeButton(2131165270,
                        new ModulePageErrorCloseListener(this)).show();
    }
}
