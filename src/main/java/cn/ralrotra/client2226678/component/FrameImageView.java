/*
 * Draws an image with a rectangular frame over it. applyFrame stores the style and picks the frame
 * colour: fixed colours when pressed, the supplied FrameColors otherwise. onDraw lets ImageView
 * paint the picture and then strokes the frame on top, inset by the padding. Nothing is framed
 * until applyFrame has set a style.
 */
package cn.ralrotra.client2226678.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.FrameColors;
import unnamed.FrameStyle;

/**
 * 带边框的图片控件
 */
public class FrameImageView extends ImageView {
    private int         frameColor;    // 边框颜色
    private FrameStyle  frameStyle;    // 边框样式

    public FrameImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FrameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameImageView(Context context) {
        super(context);
    }

    // 测量宽高
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // 布局
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    // 应用边框颜色与样式
    public final void applyFrame(FrameStyle frameStyle, FrameColors frameColors,
                                 boolean pressed) {
        this.frameStyle = frameStyle;
        // Only types 1 and 2 set a colour; any other type keeps the previous frameColor, which
        // starts at 0.
        if (pressed) {
            switch (frameStyle.type) {
                case 1:
                    frameColor = 0xFFDADADA;
                    break;
                case 2:
                    frameColor = 0xFF2E2E2E;
                    break;
                default:
                    break;
            }
        }
        else {
            switch (frameStyle.type) {
                case 1:
                    frameColor = frameColors.typeOneColor;
                    break;
                case 2:
                    frameColor = frameColors.typeTwoColor;
                    break;
                default:
                    break;
            }
        }
    }

    // 绘制边框
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 样式 2 不绘制边框
        if (frameStyle == null || frameStyle.borderStyle == 2) { return; }
        Paint paint = new Paint();
        Rect rect = new Rect();
        // The frame follows the current clip bounds rather than the view bounds, moved in by the
        // top and left padding.
        canvas.getClipBounds(rect);
        rect.top += this.getPaddingTop();
        rect.left += this.getPaddingLeft();

        // 绘制框线：样式 3 为细线，样式 1 为粗线
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(frameColor);
        // A stroke is centred on the rectangle's edge, so the right and bottom edges are pulled in
        // by half the stroke width to keep it inside. For a 100 px wide view with no padding and
        // style 1, right becomes 98 and the 4 px stroke covers 96 to 100.
        if (frameStyle.borderStyle == 3) {
            rect.bottom -= this.getPaddingBottom() + 1;
            rect.right -= this.getPaddingRight() + 1;
            paint.setStrokeWidth(2);
        }
        else if (frameStyle.borderStyle == 1) {
            rect.bottom -= this.getPaddingBottom() + 2;
            rect.right -= this.getPaddingRight() + 2;
            paint.setStrokeWidth(4);
        }
        // Styles other than 1 and 3 draw with the paint's default width, a hairline, and get no
        // extra inset.
        canvas.drawRect(rect, paint);
    }
}
