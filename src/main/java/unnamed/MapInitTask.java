/*
 * Sets up the map view for a list page. It centers the map at zoom 14 on the first list item's
 * location and adds a marker overlay that holds the page's list items. It then attaches an
 * inflated view to the map and leaves that view hidden as GONE.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.ralrotra.client2226678.view.CListMapView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapInitTask implements Runnable {
	private CListMapView mapView;

	public MapInitTask(CListMapView mapView) {
		this.mapView = mapView;
	}

	@Override
	public final void run() {
		// Coordinates arrive as decimal strings, and the map point takes integers in millionths of
		// a degree, so "39.9" becomes 39900000. The list must contain at least one item with
		// parseable coordinates, or this throws.
		GeoPoint geo = new GeoPoint(
				(int)(Double.parseDouble(((ListItem)CListMapView.getPageState(mapView).listItems.get(0)).detail.location.latitude) * 1000000.0D),
				(int)(Double.parseDouble(((ListItem)CListMapView.getPageState(mapView).listItems.get(0)).detail.location.longitude) * 1000000.0D));
		CListMapView.getMapController(mapView).setZoom(14);
		CListMapView.getMapController(mapView).setCenter(geo);
		CListMapView.getMapController(mapView).enableClick(true);
		CListMapView.getMapView().setBuiltInZoomControls(true);
		Drawable marker = mapView.getResources().getDrawable(2130837746);
		// The marker's bounds are set to its intrinsic size before it is passed to the overlay.
		marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
		CListMapView.setMapListener(mapView, new MapStateListener(mapView,
				marker, CListMapView.getPageState(mapView).listItems, CListMapView.getMapView()));
		CListMapView.getMapView().getOverlays().add(CListMapView.getMapListener(mapView));
		CListMapView.getMapListener(mapView).addItem(CListMapView.getMarkers(mapView));
		CListMapView.getMapView().refresh();
		CListMapView.setCurrentView(CListMapView.getActivity(mapView)
				.getLayoutInflater().inflate(2130903094, null));
		CListMapView.getMapView().addView(CListMapView.getCurrentView(), new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, null, 0));
		CListMapView.getCurrentView().setVisibility(View.GONE);
	}
}
