/*
 * Applies a receiver chosen on the address screens to the cart view. It accepts results under
 * request code 60234 with result code 10002 or 10003. It then shows the address block, fills in
 * the contact line and the address, and stores the receiver id. A shipping-fee reload starts only
 * when the receiver differs from the last one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.WeShopOrderCartView;

public final class ReceiverResultCallback
	implements ActivityResultCallback
{
	final WeShopOrderCartView cartView;
	final CartRefreshListener callback;

	public ReceiverResultCallback(WeShopOrderCartView cartView, CartRefreshListener cartCallback)
	{
		this.cartView = cartView;
		this.callback = cartCallback;
	}

	@Override
	public final void handleResult(int requestCode, int resultCode, Intent data)
	{
		if(requestCode == 60234 && (resultCode == 10002 || resultCode == 10003)) {
			ReceiverInfo receiverInfo = (ReceiverInfo)data.getSerializableExtra("ReceiverInfo");
			if(receiverInfo != null)
			{
				WeShopOrderCartView.getFirstLineView(cartView).setVisibility(View.VISIBLE);
				WeShopOrderCartView.getItemInfoView(cartView).setVisibility(View.VISIBLE);
				WeShopOrderCartView.getEmptyView(cartView).setVisibility(View.GONE);
				String linkman = WeShopOrderCartView.getActivity(cartView).getResources().getString(R.string.weshop_receiver_linkman);
				// The mobile number is used before the phone number. When both are empty, the
				// first line keeps its old text.
				if(!receiverInfo.mobileNumber.equals(""))
					WeShopOrderCartView.getFirstLineView(cartView).setText((new StringBuilder()).append(linkman).append(" ").append(receiverInfo.receiverName).append("  ").append(receiverInfo.mobileNumber).toString());
				else
				if(!receiverInfo.phoneNumber.equals(""))
					WeShopOrderCartView.getFirstLineView(cartView).setText((new StringBuilder()).append(linkman).append(" ").append(receiverInfo.receiverName).append("  ").append(receiverInfo.phoneNumber).toString());
				WeShopOrderCartView.getItemInfoView(cartView).setText(receiverInfo.address);
				WeShopOrderCartView.setSelectedId(cartView, receiverInfo.id);
				// The selected index is compared with the receiver id, so picking the same
				// receiver again skips the fee request.
				if(WeShopOrderCartView.getSelectedIndex(cartView) != receiverInfo.id)
				{
					WeShopOrderCartView.setSelectedIndex(cartView, receiverInfo.id);
					(new Thread(new ShippingFeeLoader(this, receiverInfo))).start();
				}
			}
		}
	}
}
