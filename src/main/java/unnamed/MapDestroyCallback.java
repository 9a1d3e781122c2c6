package unnamed;

import cn.ralrotra.client2226678.view.CListMapView;

/**
 * Frees the map's overlays and views when the activity finishes.
 */
public final class MapDestroyCallback implements FinishCallback {
	public MapDestroyCallback(CListMapView view) {
	}

	@Override
	public final void onFinish() {
		// Destroys the map view reached through CListMapView; it must not be used afterwards.
		CListMapView.getMapView().destroy();
	}
}
