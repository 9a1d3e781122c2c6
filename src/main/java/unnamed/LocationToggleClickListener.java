/*
 * Click handler for the map's locate button: it posts a LocationToggleRunnable to the map view's
 * handler instead of toggling location directly.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.CListMapView;

public final class LocationToggleClickListener implements View.OnClickListener {

	final CListMapView mapView;

	public LocationToggleClickListener(CListMapView mapView) {
		this.mapView = mapView;
	}

	@Override
	public final void onClick(View view) {
		CListMapView.getHandler(mapView).post(new LocationToggleRunnable(this));
	}
}
