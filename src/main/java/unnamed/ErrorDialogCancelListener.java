/*
 * Negative-button handler of the page-load error dialog: it reaches the detail view through the
 * dialog's loader and calls finish on that view's context.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2226678.view.WeiboDetailPageView;

final class ErrorDialogCancelListener implements DialogInterface.OnClickListener {
	private HtmlLoadErrorDialog errorDialog;

	ErrorDialogCancelListener(HtmlLoadErrorDialog errorDialog){
		this.errorDialog = errorDialog;
	}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	WeiboDetailPageView.getContext(errorDialog.loader.view).finish();
    }
}
