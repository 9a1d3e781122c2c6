/*
 * Relays a child picker's outcome for request 60234. Result 10000 is passed up with its data and
 * this activity finishes. Result 10001 only finishes it, and any other result is ignored.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client2226678.view.WeShopSelectCityView;

public final class CityPickerResultListener implements ActivityResultCallback {
    private WeShopSelectCityView view;
    public CityPickerResultListener(WeShopSelectCityView view)
    {
    	this.view = view;
    }
	@Override
	public final void handleResult(int requestCode, int resultCode, Intent data) {
        if((requestCode == 60234) && (resultCode == 10000))
        {
    		WeShopSelectCityView.getActivity(view).setResult(10000, data);
        	WeShopSelectCityView.getActivity(view).finish();
        }
        else if((requestCode == 60234) && (resultCode == 10001))
        {
        	WeShopSelectCityView.getActivity(view).finish();
        }
	}
}
