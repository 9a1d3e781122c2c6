/*
 * Retry button of the startup error dialog. It turns the loading state back on and runs the main
 * activity's content loader on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2226678.main;

final class RetryLoadListener implements DialogInterface.OnClickListener {
	private ErrorDialogTask owner;

	RetryLoadListener(ErrorDialogTask errorDialogTask) {
		this.owner = errorDialogTask;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		ImageUrlBuilder.log("loadContent Start 5");
		main.setLoading(this.owner.owner.activity, true);
		new Thread(main.getContentLoader(this.owner.owner.activity)).start();
	}
}
