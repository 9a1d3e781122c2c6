/*
 * Toggles location tracking on the map view. It flips the located flag and acts on the new value.
 * When tracking turns on, it starts the location client, applies its options, requests a fix and
 * enables the compass. When tracking turns off, it stops the client and disables the compass. The
 * locate button's background changes to match.
 */
package unnamed;

import cn.ralrotra.client2226678.view.CListMapView;

final class LocationToggleRunnable implements Runnable {

	private LocationToggleClickListener toggler;

	LocationToggleRunnable(LocationToggleClickListener toggler) {
		this.toggler = toggler;
	}

	@Override
	public final void run() {
		CListMapView.setLocated(this.toggler.mapView, CListMapView.isLocated(this.toggler.mapView) == false);
		if (CListMapView.isLocated(this.toggler.mapView)) {
			// The isStarted checks mean a toggle never starts a client that is already running or
			// stops one that is not running.
			if (CListMapView.getLocationClient(this.toggler.mapView).isStarted() == false) {
				CListMapView.getLocationClient(this.toggler.mapView).start();
			}
			CListMapView.initLocationOption(this.toggler.mapView);
			CListMapView.getLocationClient(this.toggler.mapView).requestLocation();
			CListMapView.getLocationOverlay(this.toggler.mapView).enableCompass();
			CListMapView.getLocateButton(this.toggler.mapView).setBackgroundResource(2130837743);
		} else {
			if (CListMapView.getLocationClient(this.toggler.mapView).isStarted()) {
				CListMapView.getLocationClient(this.toggler.mapView).stop();
			}
			CListMapView.getLocationOverlay(this.toggler.mapView).disableCompass();
			CListMapView.getLocateButton(this.toggler.mapView).setBackgroundResource(2130837742);
		}
	}
}
