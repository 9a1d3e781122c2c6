package unnamed;

import cn.ralrotra.client2226678.view.CListMapView;

/**
 * Stops locating for good when the activity finishes.
 */
public final class MapFinishCallback implements FinishCallback {
	private CListMapView view;

	public MapFinishCallback(CListMapView view) {
		this.view = view;
	}

	@Override
	public final void onFinish() {
		// Cleared first, so MapResumeCallback will not start locating again.
		CListMapView.setLocated(view, false);
		CListMapView.getLocationClient(view).stop();
	}
}
