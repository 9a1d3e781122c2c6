package unnamed;

import cn.ralrotra.client2226678.view.CListMapView;

/**
 * Pauses the map and stops locating while the activity is in the background.
 */
public final class MapPauseCallback implements Callback {
	private CListMapView view;

	public MapPauseCallback(CListMapView view) {
		this.view = view;
	}

	@Override
	public final void perform() {
		CListMapView.getMapView().onPause();
		// Stopped only if running. The located flag stays set, so MapResumeCallback restarts
		// locating on return.
		if (CListMapView.getLocationClient(view).isStarted()) {
			CListMapView.getLocationClient(view).stop();
		}
	}
}
