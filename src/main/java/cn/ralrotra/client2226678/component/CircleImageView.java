/*
 * Renders its image inside a circle with a white rim. onDraw first paints a white disc whose
 * radius is 1.5 px larger than the clip circle, then clips the canvas to that circle, fills it
 * white and lets ImageView draw the picture inside. The clip path is built once, on the first
 * draw, and reused after that.
 */
package cn.ralrotra.client2226678.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {

    private Paint                paint;
    private PaintFlagsDrawFilter drawFilter;
    private Path                 clipPath;

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    // 初始化
    private void init() {
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                                                 | Paint.FILTER_BITMAP_FLAG);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Three pixels are taken off each size before halving: for a 100 x 100 view, width and
        // height are 97, the centre is (50, 50), the clip radius is 48.5 and the rim radius is 50.
        float height = this.getMeasuredHeight() - 3.0F;
        float width = this.getMeasuredWidth() - 3.0F;

        // The path is built from the size at the first draw only, so a later size change keeps the
        // old circle.
        if (clipPath == null) {
            clipPath = new Path();
            clipPath.addCircle((width + 3.0F) / 2, (height + 3.0F) / 2,
                               (float) Math.min(width / 2, height / 2.0), Path.Direction.CCW);
            clipPath.close();
        }

        // 画背景边框
        canvas.drawCircle((width + 3.0F) / 2, (height + 3.0F) / 2,
                          Math.min(width / 2, height / 2) + 1.5f, paint);
        int saveCount = canvas.getSaveCount();
        canvas.save();
        canvas.setDrawFilter(drawFilter);
        // The circle narrows the clip the parent set, so the drawing stays inside both.
        canvas.clipPath(clipPath);
        canvas.setDrawFilter(drawFilter);
        canvas.drawColor(Color.WHITE);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
