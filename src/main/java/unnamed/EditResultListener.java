/*
 * Refreshes the detail screen after a successful edit. It acts only on request code 60234 with
 * result 10001, the code SaveAddressTask sets after an update. It replaces the stored receiver
 * info with the one returned and rewrites every text field from it.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client2226678.view.WeShopReceiverAddressDetailView;

public final class EditResultListener implements ActivityResultCallback
{
	private WeShopReceiverAddressDetailView detailView;
	
	public EditResultListener(WeShopReceiverAddressDetailView detailView)
	{
		this.detailView = detailView;
	}
	
	@Override
    public final void handleResult(int requestCode, int resultCode, Intent data)
    {
    	if ((requestCode == 60234) && (resultCode == 10001))
    	{
    		ReceiverInfo receiverInfo = (ReceiverInfo)data.getSerializableExtra("ReceiverInfo");
    		WeShopReceiverAddressDetailView.setReceiverInfo(detailView, receiverInfo);
    		// province, city, district, then the street address, which may itself contain spaces
    		String[] strArray = receiverInfo.fullAddress.split(" ", 4);
    		// fullAddress must hold at least three spaces, or strArray has fewer than four entries
    		// and the indexing throws; P C D 12 Main St splits into P, C, D and 12 Main St.
    		WeShopReceiverAddressDetailView.getProvinceView(detailView).setText(strArray[0]);
    		WeShopReceiverAddressDetailView.getCityView(detailView).setText(strArray[1]);
    		WeShopReceiverAddressDetailView.getDistrictView(detailView).setText(strArray[2]);
    		WeShopReceiverAddressDetailView.getAddressView(detailView).setText(strArray[3]);
    		WeShopReceiverAddressDetailView.getNameView(detailView).setText(receiverInfo.receiverName);
    		WeShopReceiverAddressDetailView.getMobileView(detailView).setText(receiverInfo.mobileNumber);
    		WeShopReceiverAddressDetailView.getPostCodeView(detailView).setText(receiverInfo.postCode);
    		// the address list this screen came from reloads on 10003
    		WeShopReceiverAddressDetailView.getActivity(detailView).setResult(10003, data);
    	}
    }
}
