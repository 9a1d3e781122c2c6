/*
 * Applies a receiver chosen in a child screen to the order view. For request 60234 with result
 * 10002 or 10003, it reads the ReceiverInfo extra and shows the receiver fields in place of the
 * placeholder. It then fills in name, phone and address and stores the receiver id. Only when the
 * receiver's city id differs from the stored one does it update the city and start an
 * OrderTotalLoader to recompute the total.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2226678.view.WeShopOrderSubmitView;

public final class OrderSubmitResultListener implements ActivityResultCallback {
	final WeShopOrderSubmitView view;

	public OrderSubmitResultListener(WeShopOrderSubmitView view) {
		this.view = view;
	}
	
	@Override
	public final void handleResult(int requestCode, int resultCode, Intent data) {
		if((requestCode == 60234) && 
				((resultCode == 10002)||(resultCode == 10003))){
			ReceiverInfo receiverInfo = (ReceiverInfo)data.getSerializableExtra("ReceiverInfo");
			// A missing extra leaves the view unchanged.
			if(receiverInfo != null){
				WeShopOrderSubmitView.getContainerView(view).setVisibility(View.VISIBLE);
				WeShopOrderSubmitView.getNameText(view).setVisibility(View.VISIBLE);
				WeShopOrderSubmitView.getPhoneText(view).setVisibility(View.VISIBLE);
				WeShopOrderSubmitView.getAddressText(view).setVisibility(View.VISIBLE);
				WeShopOrderSubmitView.getPlaceholderView(view).setVisibility(View.GONE);
                WeShopOrderSubmitView.getNameText(view).setText(receiverInfo.receiverName);
				WeShopOrderSubmitView.getPhoneText(view).setText(receiverInfo.phoneNumber);
				WeShopOrderSubmitView.getAddressText(view).setText(receiverInfo.address);
				WeShopOrderSubmitView.setReceiverId(view, receiverInfo.id);
				if(WeShopOrderSubmitView.getCityId(view) != receiverInfo.cityId)
				{
					WeShopOrderSubmitView.setCityId(view, receiverInfo.cityId);
					//Calculate again
					new Thread(new OrderTotalLoader(this)).start();
				}
			}
		}
	}
}
