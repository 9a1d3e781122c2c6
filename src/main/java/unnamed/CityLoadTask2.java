/*
 * Fetches the city list off the UI thread, then either opens the city picker screen or reports why
 * it cannot. A failed status posts the server's message, and a successful status without a list
 * posts the fixed failure toast. A list is handed to a BaseActivity started with request code
 * 60234, and CityResultListener handles its result.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.view.WeShopReceiverAddressAddView;

final class CityLoadTask2 implements Runnable
{
	final AddressCityClickListener listener;
	CityLoadTask2(AddressCityClickListener listener)
	{
		this.listener = listener;
	}
	
	public final void run()
	{
		try
		{
			CityListResponse response = ImageUrlBuilder.loadCityList(WeShopReceiverAddressAddView.getActivity(this.listener.addView), 1);
			if (response.status.success == false)
			{
				WeShopReceiverAddressAddView.getUiHandler(this.listener.addView).post(new CityLoadSuccessRunnable(this, response));
			}
			else
			{
				if (response.hasCityList)
				{
					Intent intent = new Intent(WeShopReceiverAddressAddView.getActivity(this.listener.addView), BaseActivity.class);
					Bundle bundle = new Bundle();
					// The picker receives the whole response and starts at level 0.
					bundle.putSerializable("cityListInfo", response);
					bundle.putInt("level", 0);
					intent.putExtras(bundle);
					ActionItem item = new ActionItem();
					item.actionType = 200005;
					intent.putExtra("ActionItem", item);
					WeShopReceiverAddressAddView.getActivity(this.listener.addView).startActivityForResult(intent, 60234);
				}
				else
				{
					WeShopReceiverAddressAddView.getUiHandler(this.listener.addView).post(new CityLoadFailRunnable(this));
				}
			}
			// The dialog shown by AddressCityClickListener is dismissed on every path, including
			// the exception branch below.
			this.listener.addView.loadingDialog.dismiss();
		}
		catch (Exception e)
		{
			this.listener.addView.loadingDialog.dismiss();
			e.printStackTrace();
		}
	}
}
