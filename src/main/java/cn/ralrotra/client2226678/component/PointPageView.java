/*
 * Draws one dot per page, centred across the view's width. The radius is a quarter of the height
 * and the centres are four radii apart. Each setter redraws at once. An index outside the pages
 * leaves every dot grey.
 */
package cn.ralrotra.client2226678.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page, the current page's dot white and the others grey.
 */
public class PointPageView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int pageCount;
	private int pageIndex;

	public PointPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPageCount(int count) {
		pageCount = count;
		invalidate();
	}

	public void setPageIndex(int index) {
		pageIndex = index;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = getHeight() / 4F, step = radius * 4;
		// x is the first dot's centre. For example, with width 200, height 20 and 3 pages, the
		// dots sit at 80, 100 and 120.
		float x = getWidth() / 2F - step * (pageCount - 1) / 2;
		for (int i = 0; i < pageCount; i++) {
			paint.setColor(i == pageIndex ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(x + i * step, getHeight() / 2F, radius, paint);
		}
	}
}
