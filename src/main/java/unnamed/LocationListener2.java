package unnamed;

import cn.ralrotra.client2226678.view.CListMapView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Shows each position fix on the map, moves the map there and keeps it as the app's location.
 */
public final class LocationListener2 implements BDLocationListener {
	private CListMapView view;

	public LocationListener2(CListMapView view) {
		this.view = view;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		// 61 GPS, 65 cached, 66 offline and 161 network are fixes; other types carry no position.
		int type = location == null ? 0 : location.getLocType();
		if (type != 61 && type != 65 && type != 66 && type != 161) {
			return;
		}
		// The shared location data is updated in place and then handed to the overlay; the map
		// redraws only after refresh().
		CListMapView.getLocationData(view).latitude = location.getLatitude();
		CListMapView.getLocationData(view).longitude = location.getLongitude();
		CListMapView.getLocationData(view).accuracy = location.getRadius();
		CListMapView.getLocationData(view).direction = location.getDirection();
		CListMapView.getLocationOverlay(view).setData(CListMapView.getLocationData(view));
		CListMapView.getMapView().refresh();
		CListMapView.getMapController(view).animateTo(
				new GeoPoint((int) (location.getLatitude() * 1E6), (int) (location.getLongitude() * 1E6)));
		// Kept as "latitude,longitude" text, e.g. "39.5,116.25".
		AppConfig.location = location.getLatitude() + "," + location.getLongitude();
	}
}
