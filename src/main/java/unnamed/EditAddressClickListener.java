/*
 * Opens the address form in edit mode for the address shown: the intent carries IsModify true, the
 * current ReceiverInfo and action type 213, and is started with request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.view.WeShopReceiverAddressDetailView;

public final class EditAddressClickListener implements View.OnClickListener
{
	private WeShopReceiverAddressDetailView detailView;
	
	public EditAddressClickListener(WeShopReceiverAddressDetailView detailView)
	{
		this.detailView = detailView;
	}
	
	public final void onClick(View v)
	{
		WeShopReceiverAddressDetailView.getLoadingDialog(detailView).show();
		Intent intent = new Intent(WeShopReceiverAddressDetailView.getActivity(detailView), BaseActivity.class);
		intent.putExtra("IsModify", true);
    	intent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.getReceiverInfo(detailView));
    	ActionItem item = new ActionItem();
    	item.actionType = 213;
    	intent.putExtra("ActionItem", item);
    	// startActivityForResult returns without waiting, so the dialog is only up briefly; a
    	// saved edit comes back as result 10001 to EditResultListener.
    	WeShopReceiverAddressDetailView.getActivity(detailView).startActivityForResult(intent, 60234);
    	WeShopReceiverAddressDetailView.getLoadingDialog(detailView).dismiss();
	}
}
