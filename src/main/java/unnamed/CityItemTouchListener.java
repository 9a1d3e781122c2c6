/*
 * Gives a city-list row pressed feedback. On touch down the row turns the pressed color. On any
 * later non-move action, such as up or cancel, it gets back the level- and position-based
 * background that CityListAdapter.getView assigns.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.WeShopSelectCityView;

final class CityItemTouchListener implements View.OnTouchListener{
	private CityListAdapter adapter;
	private int position;
	
	CityItemTouchListener(CityListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			v.setBackgroundColor(v.getResources().getColor(R.color.pressed_blue));
		}
		else if(event.getAction() != MotionEvent.ACTION_MOVE){
	        // This switch must match the one in CityListAdapter.getView, or a row would change
	        // color after being pressed.
	        switch(WeShopSelectCityView.getLevel(adapter.view)){
	        case 1:
	        	if(position == 0)
	        	{
	                v.setBackgroundResource(R.color.bigbutton_top);
	        	}
	        	else
	        	{
	                v.setBackgroundResource(R.color.item_middle);
	        	}
	        	break;
	        case 2:
	        	if(position == 0)
	        	{
	                v.setBackgroundResource(R.color.bigbutton_top);
	        	}
	        	else if(position == 1)
	        	{
		            // This is the same alpha-swapped top color that getView gives row 1 at level
		            // 2.
		            v.setBackgroundColor(android.graphics.Color.
		            		parseColor(WeShopSelectCityView.getActivity(adapter.view).getString(R.color.bigbutton_top).replace("#ff", "#7f")));
	        	}
	        	else
	        	{
	                v.setBackgroundResource(R.color.item_middle);
	        	}
	        	break;
	        default:
                v.setBackgroundResource(R.color.item_middle);
	        }
		}
		// Returning false leaves the event unconsumed, so the row's click listener still gets the
		// tap.
		return false;
	}
}
