/*
 * Posted to the handler after the page load throws, it shows the exception's message with a retry
 * button and an OK button. Both button listeners reach the detail view through this object's
 * loader field.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.WeiboDetailPageView;

final class HtmlLoadErrorDialog implements Runnable {
	final WeiboDetailHtmlLoader loader;
	private Exception error;
	
	HtmlLoadErrorDialog(WeiboDetailHtmlLoader loader, Exception e)
	{
		this.loader = loader;
		error = e;
	}
	
	@Override
	public final void run() {
		try{
	        new AlertDialog.Builder(WeiboDetailPageView.getContext(loader.view)).setIcon(
	        		R.drawable.alert_dialog_icon)
	                .setTitle(R.string.alert_dialog_error_title).setMessage(error.getMessage())
	                .setPositiveButton(R.string.alert_dialog_retry, new ErrorDialogRetryListener(this)).setNegativeButton(R.string.alert_dialog_ok, new ErrorDialogCancelListener(this)).show();
		}
		catch(Exception ex)
        {
        	// Failures while building or showing the dialog are only logged.
        	ex.printStackTrace();
        }	
	}
}
