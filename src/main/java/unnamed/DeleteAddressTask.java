/*
 * Deletes an address by sending the receiver info, with isDeleted set, through
 * ImageUrlBuilder.updateReceiver. On success it returns result 10003 and closes the detail screen,
 * and MgtRefreshResultListener answers that code by reloading the list. On failure it shows the
 * server's message in a dialog.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client2226678.view.WeShopReceiverAddressDetailView;

final class DeleteAddressTask implements Runnable
{
	final DeleteAddressClickListener listener;
	
	DeleteAddressTask(DeleteAddressClickListener listener)
	{
		this.listener = listener;
	}
	
	public final void run()
	{ 
	    // The flag is set before the request because the update carries it; both failure paths
	    // reset it, so the info on screen is not left marked deleted.
	    WeShopReceiverAddressDetailView.getReceiverInfo(listener.detailView).isDeleted = true;
		try
		{
			ApiResult result = ImageUrlBuilder.updateReceiver(WeShopReceiverAddressDetailView.getActivity(listener.detailView), WeShopReceiverAddressDetailView.getReceiverInfo(listener.detailView));
			if (!result.success)
			{
				WeShopReceiverAddressDetailView.getReceiverInfo(listener.detailView).isDeleted = false;
				WeShopReceiverAddressDetailView.getUiHandler(listener.detailView).post(new DeleteFailDialogRunnable(this, result));
			}
			else
			{
				Intent intent = new Intent();
				WeShopReceiverAddressDetailView.getActivity(listener.detailView).setResult(10003, intent);
				WeShopReceiverAddressDetailView.getActivity(listener.detailView).finish();
			}
			WeShopReceiverAddressDetailView.getLoadingDialog(listener.detailView).dismiss();
		}
		catch (Exception e)
		{
			WeShopReceiverAddressDetailView.getReceiverInfo(listener.detailView).isDeleted = false;
			WeShopReceiverAddressDetailView.getLoadingDialog(listener.detailView).dismiss();
			e.printStackTrace();
		}
	}
}
