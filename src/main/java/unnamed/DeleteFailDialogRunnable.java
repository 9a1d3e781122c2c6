/*
 * Shows a one-button alert with the server's message after a failed delete; it runs on the detail
 * view's UI handler, and the button only closes the dialog, through DialogDismissListener3.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.WeShopReceiverAddressDetailView;

final class DeleteFailDialogRunnable implements Runnable
{
	private ApiResult result;
	private DeleteAddressTask task;
	
	DeleteFailDialogRunnable(DeleteAddressTask task, ApiResult result)
	{
		this.task = task;
		this.result = result;
	}
	
	public final void run()
	{
		new AlertDialog.Builder(WeShopReceiverAddressDetailView.getActivity(this.task.listener.detailView)).setIcon(2130837650).setTitle(R.string.alert_dialog_title).setMessage(this.result.message).setNeutralButton(R.string.btn_dialog_confirm, new DialogDismissListener3(this)).show();
	}
}
