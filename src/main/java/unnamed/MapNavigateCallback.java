package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.CListMapView;

import com.baidu.mapapi.map.OverlayItem;

/**
 * The refresh button of the map: closes the place popup and moves the map back to the first place.
 */
public final class MapNavigateCallback implements RefreshCallback {
	private CListMapView view;

	public MapNavigateCallback(CListMapView view) {
		this.view = view;
	}

	@Override
	public final void onReload() {
		// The popup may not exist yet, and markers are empty when no places were loaded, so both
		// are checked.
		if (CListMapView.getCurrentView() != null) {
			CListMapView.getCurrentView().setVisibility(View.GONE);
		}
		if (CListMapView.getMarkers(view).size() > 0) {
			CListMapView.getMapController(view).animateTo(((OverlayItem) CListMapView.getMarkers(view).get(0)).getPoint());
		}
	}
}
