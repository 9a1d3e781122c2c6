// Stand-in for the Baidu map SDK's MapController: holds the map's centre and zoom level.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private final MapView mapView;
	GeoPoint center = new GeoPoint(0, 0);
	float zoom = 12;
	boolean clickable;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setZoom(float level) {
		zoom = level;
		mapView.refresh();
	}

	public void setCenter(GeoPoint point) {
		center = point;
		mapView.refresh();
	}

	/**
	 * Jumps at once; the SDK animates.
	 */
	public void animateTo(GeoPoint point) {
		setCenter(point);
	}

	public void enableClick(boolean enabled) {
		clickable = enabled;
	}
}
