/*
 * Handles a tap on one city-list row. Rows whose position is below the view's level act as
 * navigation rows; the rest are cities. Picking a city at level 2 or higher ends the picker and
 * returns the accumulated list. Below that level, a CityLoadTask fetches the city's children on a
 * worker thread.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.ralrotra.client2226678.view.WeShopSelectCityView;

final class CityItemClickListener implements View.OnClickListener{
	final CityListAdapter adapter;
	final int position;
	
	CityItemClickListener(CityListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

    @Override
	public final void onClick(View v) {
    	WeShopSelectCityView.getLoadingDialog(adapter.view).show();
        // Example: at level 1 only row 0 navigates and rows 1 and up are cities; at level 2 rows 0
        // and 1 navigate.
        if (position >= WeShopSelectCityView.getLevel(adapter.view)) {
        	if(WeShopSelectCityView.getLevel(adapter.view) < 2)
        	{
        		new Thread(new CityLoadTask(this)).start();
        	}
        	else
        	{
        		WeShopSelectCityView.getPreCities(adapter.view).add(adapter.items.get(position));
    			Intent data = new Intent();
    			Bundle b = new Bundle();
    			b.putParcelableArrayList("preCity", WeShopSelectCityView.getPreCities(adapter.view));
    			data.putExtras(b);
    			WeShopSelectCityView.getActivity(adapter.view).setResult(10000,  data);
    			WeShopSelectCityView.getActivity(adapter.view).finish();        		
        	}
        } else {
        	switch(position){
        	case 0:
        		// Row 0 sets result 10001 before finishing only at level 2; at level 1 the
        		// activity finishes without a result set here.
        		if(WeShopSelectCityView.getLevel(adapter.view) == 2)
        		{
        			WeShopSelectCityView.getActivity(adapter.view).setResult(10001);
        		}
        		WeShopSelectCityView.getActivity(adapter.view).finish();
        		break;
        	case 1:
        		WeShopSelectCityView.getActivity(adapter.view).finish();
        		break;
        	}
        }
        WeShopSelectCityView.getLoadingDialog(adapter.view).dismiss();
    }
}
