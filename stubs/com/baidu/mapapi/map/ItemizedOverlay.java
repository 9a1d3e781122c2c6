// Stand-in for the Baidu map SDK's ItemizedOverlay: markers drawn with one drawable; a tap near one calls onTap(index).
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	private final Drawable marker;
	private final ArrayList<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable marker, MapView mapView) {
		this.marker = marker;
	}

	public void addItem(List<Item> list) {
		items.addAll(list);
	}

	public Item getItem(int index) {
		return items.get(index);
	}

	public int size() {
		return items.size();
	}

	protected boolean onTap(int index) {
		return false;
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}

	/** The index of the marker within 24 pixels of (x, y), else -1. */
	int hit(MapView mapView, int x, int y) {
		for (int i = 0; i < items.size(); i++) {
			Point p = mapView.toPixels(items.get(i).getPoint());
			if (Math.abs(p.x - x) <= 24 && Math.abs(p.y - y) <= 24)
				return i;
		}
		return -1;
	}

	@Override
	void draw(Canvas canvas, MapView mapView) {
		for (Item item : items) {
			Point p = mapView.toPixels(item.getPoint());
			canvas.save();
			canvas.translate(p.x - marker.getBounds().width() / 2, p.y - marker.getBounds().height());
			marker.draw(canvas);
			canvas.restore();
		}
	}
}
