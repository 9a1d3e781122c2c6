/*
 * Builds and shows an alert dialog from a held builder, so the showing can be posted to run later.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2226678.view.ContentShowView;

public final class ContentDialogShowRunnable implements Runnable {

    private AlertDialog.Builder builder;

    /**
     * The ContentShowView argument is not kept; only the builder is stored.
     */
    public ContentDialogShowRunnable(ContentShowView contentShowView, AlertDialog.Builder build) {
        super();
        builder = build;
    }

    @Override
    public final void run() {
        builder.create().show();
    }

}
