// Stand-in for the Baidu map SDK's MyLocationOverlay: holds the device's position and draws it as a dot.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MyLocationOverlay extends Overlay {
	private LocationData data;
	private boolean compass;

	public MyLocationOverlay(MapView mapView) {
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	/**
	 * This stub only turns the dot blue, while the SDK's overlay shows a compass on the map.
	 */
	public void enableCompass() {
		compass = true;
	}

	public void disableCompass() {
		compass = false;
	}

	@Override
	void draw(Canvas canvas, MapView mapView) {
		if (data == null || data.latitude == 0 && data.longitude == 0)
			return;
		Point p = mapView.toPixels(new GeoPoint((int) (data.latitude * 1E6), (int) (data.longitude * 1E6)));
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(compass ? Color.BLUE : Color.GRAY);
		canvas.drawCircle(p.x, p.y, 8, paint);
	}
}
