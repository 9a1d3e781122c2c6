/*
 * Retry button of ErrorDialog: sets the loading flag, then starts the content loader on a new
 * thread; each press starts another thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2226678.main;

final class RetryClickListener implements DialogInterface.OnClickListener {
	private ErrorDialog dialog;
	
	RetryClickListener(ErrorDialog dialog) {
        this.dialog = dialog;
    }
	
	public final void onClick(DialogInterface dialogInterface, int which) {
		ImageUrlBuilder.log("loadContent Start 4");
		main.setLoading(dialog.activity, true);
		new Thread(main.getContentLoader(dialog.activity)).start();
    }
}
