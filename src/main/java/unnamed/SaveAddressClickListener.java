/*
 * Validates the address form and starts the save. Checks run in a fixed order (region ids, street
 * address, name, mobile, postcode) and stop at the first failure with a toast naming the empty
 * field. Each value that passes is written at once into the add view's receiver info, so a later
 * failure leaves the earlier fields updated there. When all checks pass, it builds fullAddress,
 * copies the default flag and runs SaveAddressTask on a new thread behind the loading dialog.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.WeShopReceiverAddressAddView;

public final class SaveAddressClickListener implements View.OnClickListener
{
	final WeShopReceiverAddressAddView addView;
	
	public SaveAddressClickListener(WeShopReceiverAddressAddView addView)
	{
		this.addView = addView;
	}
	
    public final void onClick(View v)
    {
    	// CityResultListener sets these three ids from the picker; if any is still zero the region
    	// is incomplete, and the combined toast at the end is shown.
    	if ((WeShopReceiverAddressAddView.getReceiverInfo(this.addView).provinceId != 0) && (WeShopReceiverAddressAddView.getReceiverInfo(this.addView).cityId != 0) && (WeShopReceiverAddressAddView.getReceiverInfo(this.addView).districtId != 0))
    	{
    	    if (WeShopReceiverAddressAddView.getAddressEdit(this.addView).getText().length() == 0)
    	    {
    	    	Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.addView), R.string.msg_empty_rcv_addr, Toast.LENGTH_SHORT).show();
    	    }
    	    else
    	    {
    	    	WeShopReceiverAddressAddView.getReceiverInfo(this.addView).address = WeShopReceiverAddressAddView.getAddressEdit(this.addView).getText().toString();
    	    	if (WeShopReceiverAddressAddView.getNameEdit(this.addView).getText().length() == 0)
    	    	{
    	    		Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.addView), R.string.msg_empty_rcv_name, Toast.LENGTH_SHORT).show();
    	    	}
    	    	else
    	    	{
    	    		WeShopReceiverAddressAddView.getReceiverInfo(this.addView).receiverName = WeShopReceiverAddressAddView.getNameEdit(this.addView).getText().toString();
    	    		if (WeShopReceiverAddressAddView.getMobileEdit(this.addView).getText().length() == 0)
    	    		{
    	    			Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.addView), R.string.msg_empty_rcv_mobile, Toast.LENGTH_SHORT).show();
    	    		}
    	    		else
    	    		{
    	    			WeShopReceiverAddressAddView.getReceiverInfo(this.addView).mobileNumber = WeShopReceiverAddressAddView.getMobileEdit(this.addView).getText().toString();
    	    			if (WeShopReceiverAddressAddView.getPostCodeEdit(this.addView).getText().length() == 0)
    	    			{
    	    				Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.addView), R.string.msg_empty_rcv_postcode, Toast.LENGTH_SHORT).show();
    	    			}
    	    			else
    	    			{
    	    				// In the fullAddress join below, province A, city B, district C and
    	    				// address 12 Main St give A B C 12 Main St, which EditResultListener
    	    				// later splits back into four parts.
    	    				WeShopReceiverAddressAddView.getReceiverInfo(this.addView).postCode = WeShopReceiverAddressAddView.getPostCodeEdit(this.addView).getText().toString();
    	    				// province, city, district and street address joined by single spaces
    	    				WeShopReceiverAddressAddView.getReceiverInfo(this.addView).fullAddress = (WeShopReceiverAddressAddView.getProvinceView(this.addView).getText() + " " + WeShopReceiverAddressAddView.getCityView(this.addView).getText() + " " + WeShopReceiverAddressAddView.getDistrictView(this.addView).getText() + " " + WeShopReceiverAddressAddView.getReceiverInfo(this.addView).address);
    	    				WeShopReceiverAddressAddView.getReceiverInfo(this.addView).isDefault = WeShopReceiverAddressAddView.getIsDefault(this.addView);
    	    				// SaveAddressTask dismisses this dialog on both its normal and
    	    				// exception paths.
    	    				this.addView.loadingDialog.show();
    	    				Thread task = new Thread(new SaveAddressTask(this));
    	        			task.start();
    	    			}
    	    		}
    	    	}
    	    }
    	}
    	else
    	{
    		Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.addView), R.string.msg_empty_rcv_ccd, Toast.LENGTH_SHORT).show();
    	}
    }
}
