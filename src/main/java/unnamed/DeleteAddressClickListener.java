/*
 * Handles the delete button on the address detail screen: it shows the screen's loading dialog and
 * runs DeleteAddressTask on a new thread, which dismisses the dialog.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopReceiverAddressDetailView;

public final class DeleteAddressClickListener implements View.OnClickListener
{	
	final WeShopReceiverAddressDetailView detailView;

	public DeleteAddressClickListener(WeShopReceiverAddressDetailView detailView)
	{
		this.detailView = detailView;
	}
	
	public final void onClick(View v)
	{
		WeShopReceiverAddressDetailView.getLoadingDialog(detailView).show();
		new Thread(new DeleteAddressTask(this)).start();
	}
}
