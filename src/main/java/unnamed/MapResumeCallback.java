package unnamed;

import cn.ralrotra.client2226678.view.CListMapView;

/**
 * Resumes the map, and locating when it is on, each time the activity comes back.
 */
public final class MapResumeCallback implements RefreshListener {
	private CListMapView view;

	public MapResumeCallback(CListMapView view) {
		this.view = view;
	}

	@Override
	public final void onRefresh() {
		CListMapView.getMapView().onResume();
		// Restarts only when locating is on and the client has stopped, then asks for a fix
		// straight away.
		if (CListMapView.isLocated(view) && !CListMapView.getLocationClient(view).isStarted()) {
			CListMapView.getLocationClient(view).start();
			CListMapView.getLocationClient(view).requestLocation();
		}
	}
}
