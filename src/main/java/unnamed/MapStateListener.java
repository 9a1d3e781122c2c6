/*
 * Puts a list's places on the map and handles taps on them. The constructor turns each ListItem's
 * location into a marker and appends it to the view's shared marker list in the order of places;
 * onTap uses the same index into places, so the two must stay aligned. One popup view from
 * CListMapView is reused: each tap relabels it, tags it with the place, moves it to the marker and
 * shows it. onClick then sends the tagged ListItem to MapCardActivity.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client2226678.MapCardActivity;
import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * The places of the map list as markers. Tapping a marker shows its popup over it, tapping the
 * popup opens the place's card, tapping elsewhere hides the popup.
 */
public final class MapStateListener extends ItemizedOverlay<OverlayItem> implements View.OnClickListener {
	private CListMapView view;
	private ArrayList places;
	private MapView mapView;

	public MapStateListener(CListMapView view, Drawable marker, ArrayList places, MapView mapView) {
		super(marker, mapView);
		this.view = view;
		this.places = places;
		this.mapView = mapView;
		// Coordinates are degrees times one million, as in MapInitTask.
		for (int i = 0; i < places.size(); i++) {
			ListItem.Location place = ((ListItem) places.get(i)).detail.location;
			// For example, latitude "39.5" becomes the integer 39500000; the cast drops any
			// fraction of a millionth of a degree.
			CListMapView.getMarkers(view).add(new OverlayItem(new GeoPoint((int) (Double.parseDouble(place.latitude) * 1E6),
					(int) (Double.parseDouble(place.longitude) * 1E6)), place.title, place.address));
		}
	}

	@Override
	protected final boolean onTap(int index) {
		View popup = CListMapView.getCurrentView();
		((TextView) popup.findViewById(R.id.map_popup_title)).setText(getItem(index).getTitle());
		((TextView) popup.findViewById(R.id.map_popup_text)).setText(getItem(index).getSnippet());
		// The tag carries the place to onClick, which reads it back when the popup is tapped.
		popup.setTag(places.get(index));
		popup.setOnClickListener(this);
		// BOTTOM_CENTER puts the popup's bottom middle on the marker's point, so the popup sits
		// above the marker.
		mapView.updateViewLayout(popup, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, getItem(index).getPoint(), MapView.LayoutParams.BOTTOM_CENTER));
		popup.setVisibility(View.VISIBLE);
		return true;
	}

	@Override
	public final boolean onTap(GeoPoint point, MapView mapView) {
		CListMapView.getCurrentView().setVisibility(View.GONE);
		// Returning false hides the popup without consuming the tap.
		return false;
	}

	@Override
	public final void onClick(View popup) {
		Intent intent = new Intent(CListMapView.getActivity(view), MapCardActivity.class);
		intent.putExtra("ListItem", (ListItem) popup.getTag());
		CListMapView.getActivity(view).startActivity(intent);
	}
}
