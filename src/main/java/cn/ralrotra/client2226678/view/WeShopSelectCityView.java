/*
 * Shows one level of the region picker as a list. setup stores the level and the regions already
 * picked, titles the screen with the response's status name, fills the list through
 * CityListAdapter over the response's cities and registers a result callback. The adapter and the
 * callback read the activity, level, earlier picks and loading dialog back through the static
 * accessors.
 */
package cn.ralrotra.client2226678.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;

import java.util.ArrayList;

import unnamed.CityItem;
import unnamed.CityListAdapter;
import unnamed.CityListResponse;
import unnamed.CityPickerResultListener;
import unnamed.LoadingDialog;

/**
 * One level of the region picker (0 provinces, 1 cities, 2 districts); preCities are the regions
 * picked on the levels above, shown as the first rows.
 */
public class WeShopSelectCityView extends LinearLayout {
	private BaseActivity activity;
	private int level;
	private ArrayList<CityItem> preCities;
	private LoadingDialog loadingDialog;

	public WeShopSelectCityView(Context context) {
		super(context);
		inflate(context, R.layout.weshop_select_city, this);
	}

	public final void setup(BaseActivity activity, CityListResponse response, int level, ArrayList<CityItem> preCity) {
		this.activity = activity;
		this.level = level;
		// A null preCity becomes an empty list, so getPreCities never returns null, for example on
		// the province level.
		preCities = preCity != null ? preCity : new ArrayList<CityItem>();
		loadingDialog = LoadingDialog.create(activity);
		activity.setHeaderTitle(response.status.name, null);
		((ListView) findViewById(R.id.city_list)).setAdapter(new CityListAdapter(this, activity, response.cities));
		activity.registerCallback(new CityPickerResultListener(this));
	}

	public static BaseActivity getActivity(WeShopSelectCityView view) {
		return view.activity;
	}

	public static int getLevel(WeShopSelectCityView view) {
		return view.level;
	}

	public static ArrayList<CityItem> getPreCities(WeShopSelectCityView view) {
		return view.preCities;
	}

	public static LoadingDialog getLoadingDialog(WeShopSelectCityView view) {
		return view.loadingDialog;
	}
}
