/*
 * Copies a city picker result into the address form. It acts only on request code 60234 with
 * result 10000, reads the chosen path from the preCity extra, and stores it in the add view.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client2226678.view.WeShopReceiverAddressAddView;

public final class CityResultListener implements ActivityResultCallback
{
	private WeShopReceiverAddressAddView addView;
	
	public CityResultListener(WeShopReceiverAddressAddView addView)
	{
		this.addView = addView;
	}
	
	@Override
	public final void handleResult(int requestCode, int resultCode, Intent data)
	{
		if ((requestCode == 60234) && (resultCode == 10000))
		{
			WeShopReceiverAddressAddView.setCityList(this.addView, data.getParcelableArrayListExtra("preCity"));
			// The list is ordered province, city, district, and each level is filled only if the
			// list reaches it: a list of two sets province and city and leaves the district field
			// and districtId as they were.
			if ((WeShopReceiverAddressAddView.getCityList(this.addView) != null) && (WeShopReceiverAddressAddView.getCityList(this.addView).size() > 0))
			{
				WeShopReceiverAddressAddView.getProvinceView(this.addView).setText(((CityItem)WeShopReceiverAddressAddView.getCityList(this.addView).get(0)).name);
				// These ids are what SaveAddressClickListener checks for zero before it saves.
				WeShopReceiverAddressAddView.getReceiverInfo(this.addView).provinceId = ((CityItem)WeShopReceiverAddressAddView.getCityList(this.addView).get(0)).id;
				if (WeShopReceiverAddressAddView.getCityList(this.addView).size() > 1)
				{
					WeShopReceiverAddressAddView.getCityView(this.addView).setText(((CityItem)WeShopReceiverAddressAddView.getCityList(this.addView).get(1)).name);
					WeShopReceiverAddressAddView.getReceiverInfo(this.addView).cityId = ((CityItem)WeShopReceiverAddressAddView.getCityList(this.addView).get(1)).id;
					if (WeShopReceiverAddressAddView.getCityList(this.addView).size() > 2)
					{
						WeShopReceiverAddressAddView.getDistrictView(this.addView).setText(((CityItem)WeShopReceiverAddressAddView.getCityList(this.addView).get(2)).name);
						WeShopReceiverAddressAddView.getReceiverInfo(this.addView).districtId = ((CityItem)WeShopReceiverAddressAddView.getCityList(this.addView).get(2)).id;
					}
				}
			}
		}
	}
}
