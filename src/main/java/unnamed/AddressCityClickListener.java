/*
 * Starts city-list loading when the address form's city field is tapped: it shows the form's
 * loading dialog, then runs CityLoadTask2 on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopReceiverAddressAddView;

public final class AddressCityClickListener implements View.OnClickListener
{
	final WeShopReceiverAddressAddView addView;
	
	public AddressCityClickListener(WeShopReceiverAddressAddView addView)
	{
		this.addView = addView;
	}
	
	public final void onClick(View v)
	{
		addView.loadingDialog.show();
		Thread task = new Thread(new CityLoadTask2(this));
		task.start();
	}
}
