package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2226678.R;

/**
 * Shows a content page's load error on the UI thread, with Retry (loads the page again) and Close
 * (closes the screen).
 */
final class DialogHolder implements Runnable {
	final ContentLoadRunnable loader;
	private Exception error;

	DialogHolder(ContentLoadRunnable loader, Exception error) {
		this.loader = loader;
		this.error = error;
	}

	@Override
	public final void run() {
		// This must run on the UI thread while the loader's view context can still show a dialog.
		// Both buttons get this holder and reach the loader through it.
		new AlertDialog.Builder(loader.view.context).setIcon(R.drawable.alert_dialog_icon)
				.setTitle(R.string.alert_dialog_error_title).setMessage(error.getMessage())
				.setPositiveButton(R.string.alert_dialog_retry, new ReloadContentClickListener(this))
				.setNegativeButton(R.string.close, new FinishActivityClickListener2(this)).show();
	}
}
