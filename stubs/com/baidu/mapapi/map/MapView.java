// Stand-in for the Baidu map SDK's MapView: no map tiles; draws its overlays and pinned views at their places and passes taps to the markers.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
	private final MapController controller = new MapController(this);
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private boolean zoomControls;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void refresh() {
		requestLayout();
		invalidate();
	}

	/**
	 * This stub only keeps the flag and shows no zoom buttons, unlike the SDK's MapView, which
	 * displays its own zoom controls.
	 */
	public void setBuiltInZoomControls(boolean on) {
		zoomControls = on;
	}

	public void onResume() {
		refresh();
	}

	/**
	 * This stub does nothing here, while the SDK's MapView pauses its map rendering.
	 */
	public void onPause() {
	}

	public void destroy() {
		overlays.clear();
		removeAllViews();
	}

	/** Screen position of point: the centre is in the middle, 256 * 2^zoom pixels to 360 degrees. */
	Point toPixels(GeoPoint point) {
		double scale = 256 * Math.pow(2, controller.zoom) / 360E6;
		return new Point((int) (getWidth() / 2 + (point.getLongitudeE6() - controller.center.getLongitudeE6()) * scale),
				(int) (getHeight() / 2 - (point.getLatitudeE6() - controller.center.getLatitudeE6()) * scale));
	}

	private GeoPoint fromPixels(int x, int y) {
		double scale = 256 * Math.pow(2, controller.zoom) / 360E6;
		return new GeoPoint((int) (controller.center.getLatitudeE6() - (y - getHeight() / 2) / scale),
				(int) (controller.center.getLongitudeE6() + (x - getWidth() / 2) / scale));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Overlay overlay : overlays)
			overlay.draw(canvas, this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_UP || !controller.clickable)
			return true;
		for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
			if (overlay instanceof ItemizedOverlay) {
				ItemizedOverlay<?> items = (ItemizedOverlay<?>) overlay;
				int index = items.hit(this, (int) event.getX(), (int) event.getY());
				if (index >= 0 ? items.onTap(index) : items.onTap(fromPixels((int) event.getX(), (int) event.getY()), this))
					return true;
			}
		}
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getLayoutParams() instanceof LayoutParams && ((LayoutParams) child.getLayoutParams()).point != null) {
				Point p = toPixels(((LayoutParams) child.getLayoutParams()).point);
				int x = p.x - child.getMeasuredWidth() / 2, y = p.y - child.getMeasuredHeight();
				child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			}
		}
	}

	/** A child view pinned to a place of the map, its bottom centre on point. */
	public static class LayoutParams extends FrameLayout.LayoutParams {
		public static final int BOTTOM_CENTER = 81;
		public GeoPoint point;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
		}
	}
}
