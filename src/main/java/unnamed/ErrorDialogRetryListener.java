/*
 * Positive-button handler of the page-load error dialog: it starts the view's retry runnable on a
 * new thread and shows the progress dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2226678.view.WeiboDetailPageView;

final class ErrorDialogRetryListener implements DialogInterface.OnClickListener{
	private HtmlLoadErrorDialog errorDialog;

	ErrorDialogRetryListener(HtmlLoadErrorDialog errorDialog){
		this.errorDialog = errorDialog;
	}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new Thread(WeiboDetailPageView.getRetryRunnable(errorDialog.loader.view)).start();
        WeiboDetailPageView.getProgressDialog(errorDialog.loader.view).show();
    }

}
