/*
 * Runs on a worker thread to fetch the children of the tapped city and act on the response. A
 * failed status shows its message in a dialog. A response with a city list opens the next picker
 * level in a new BaseActivity, and any other response shows a generic error. Dialogs are built
 * inside runOnUiThread, while the loading dialog is dismissed from this thread after success and
 * after an exception.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.WeShopSelectCityView;

import java.util.ArrayList;

final class CityLoadTask implements Runnable {
	private CityItemClickListener clickListener;
	CityLoadTask(CityItemClickListener clickListener){
		this.clickListener = clickListener;
	}
	
	@Override
	public final void run() {
		try
		{
			CityListResponse result = 
					ImageUrlBuilder.loadCityList(WeShopSelectCityView.getActivity(clickListener.adapter.view), 
							clickListener.adapter.items.get(clickListener.position).id);
	        if (!result.status.success) {
	        	// Dialogs are shown on the UI thread; this task runs on a worker thread.
	        	WeShopSelectCityView.getActivity(clickListener.adapter.view).runOnUiThread(new Runnable() {
	        		public void run() {
		            new AlertDialog.Builder(WeShopSelectCityView.getActivity(clickListener.adapter.view)).setIcon(
		            R.drawable.alert_dialog_icon)
		                    .setTitle(R.string.alert_dialog_error_title).setMessage(result.status.message)
		                    .setNeutralButton(R.string.alert_dialog_ok, new NoCityDismissListener(CityLoadTask.this)).show();
	        		}
	        	});
	        }
	        else if(result.hasCityList)
	        {
				// The tapped city is pushed onto the pre-city list only while the extras are
				// built; it is popped again below, so this view's own list ends unchanged.
				WeShopSelectCityView.getPreCities(clickListener.adapter.view).add(clickListener.adapter.items.get(clickListener.position));
		        Intent intent = new Intent(WeShopSelectCityView.getActivity(clickListener.adapter.view),BaseActivity.class);
		        Bundle b = new Bundle();
				// Example: with pre-cities [A] and tapped city B, the next screen lists A, B, then
				// B's fetched children.
				result.cities.addAll(0, WeShopSelectCityView.getPreCities(clickListener.adapter.view));
		        b.putSerializable("cityListInfo", result);
		        b.putInt("level", WeShopSelectCityView.getLevel(clickListener.adapter.view)+1);
		        b.putParcelableArrayList("preCity", 
		        		(ArrayList<CityItem>)(WeShopSelectCityView.getPreCities(clickListener.adapter.view).clone()));
				WeShopSelectCityView.getPreCities(clickListener.adapter.view).remove(WeShopSelectCityView.getPreCities(clickListener.adapter.view).size() - 1);
		        intent.putExtras(b);
		        ActionItem item = new ActionItem();
		        item.actionType = 200005;
		        intent.putExtra("ActionItem", item);
		        // CityPickerResultListener checks for request code 60234 when the child screen
		        // returns.
		        WeShopSelectCityView.getActivity(clickListener.adapter.view).startActivityForResult(intent, 60234);
	        }
	        else
	        {
	        	WeShopSelectCityView.getActivity(clickListener.adapter.view).runOnUiThread(new Runnable() {
	        		public void run() {
		        new AlertDialog.Builder(WeShopSelectCityView.getActivity(clickListener.adapter.view)).setIcon(
		        		R.drawable.alert_dialog_icon)
		                .setTitle(R.string.alert_dialog_error_title).setMessage(R.string.error_occured)
		                .setNeutralButton(R.string.alert_dialog_ok, new ErrorDismissListener(CityLoadTask.this)).show();
	        		}
	        	});
	        }
	    	WeShopSelectCityView.getLoadingDialog(clickListener.adapter.view).dismiss();
	    }
		catch(Exception e){
	    	WeShopSelectCityView.getLoadingDialog(clickListener.adapter.view).dismiss();
	    	e.printStackTrace();
	    }
	}
}
