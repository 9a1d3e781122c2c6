/*
 * Draws a button-like text view, with a rounded rectangle fill and border behind the text styled
 * by a FrameStyle. applyFrame stores the style and a state and picks the normal border colour from
 * FrameColors. onDraw derives the corner radius from the current height, fills and strokes the
 * shape, and then lets TextView draw the text on top. Until applyFrame is called, nothing extra is
 * drawn.
 */
package cn.ralrotra.client2226678.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.FrameColors;
import unnamed.FrameStyle;

/**
 * 带边框的按钮控件
 */
public class FrameTextView extends TextView {
    private FrameStyle  frameStyle;    // 边框样式
    private float       cornerRadius;  // 扇角半径，px
    /**
     * onDraw treats 0 as normal, 1 as pressed and 2 as focused when it picks colours.
     */
    private int         state;         // 当前状态
    private int         normalColor;   // 正常状态下按钮颜色

    public FrameTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FrameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameTextView(Context context) {
        super(context);
    }
    
    // 测量宽高
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced by a very large AT_MOST limit, so the height comes
        // from the text and padding alone; the width spec passes through unchanged.
        super.onMeasure(
                            widthMeasureSpec,
                            MeasureSpec.makeMeasureSpec(536870911,
                                                        MeasureSpec.AT_MOST));
    }

    // 布局
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    // 应用边框颜色与样式
    public final void applyFrame(FrameStyle frameStyle, int state,
                                 FrameColors frameColors) {
        // frameStyle is dereferenced at once and so must not be null; the changes show on the next
        // draw.
        this.frameStyle = frameStyle;
        this.state = state;

        // Types other than 1 and 2 keep the previous normalColor.
        switch (frameStyle.type) {
            case 1:
                normalColor = frameColors.typeOneColor;
                break;
            case 2:
                normalColor = frameColors.typeTwoColor;
                break;
            default:
                break;
        }
    }

    // 绘制按钮底色和边框
    @Override
    protected void onDraw(Canvas canvas) {
        if (frameStyle != null) {
            Paint paint = new Paint();
            Rect bounds = canvas.getClipBounds();
            RectF rect = new RectF(bounds);

            // The radius scales with the clip height: for a 40 px tall button, styles 0, 1 and 2
            // give 2.5, 5 and 10 px. Any other value keeps the last radius used.
            switch (frameStyle.cornerStyle) {
                case 0:
                    cornerRadius = (float) (bounds.height() * 0.0625);
                    break;
                case 1:
                    cornerRadius = (float) (bounds.height() * 0.125);
                    break;
                case 2:
                    cornerRadius = (float) (bounds.height() * 0.25);
                    break;
                case 3:// 直角
                    cornerRadius = 0;
                    break;
                default:
                    break;
            }
            // Fill rounded rectangle.
            if (state != 0) {
                if (state == 1) {
                    paint.setColor(frameStyle.pressedFillColor);
                }
                else {
                    paint.setColor(frameStyle.fillColor);
                }
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            }
            // Paint border of this roundRect; style 2 draws none.
            if (frameStyle.borderStyle != 2) {
                paint.setStyle(Paint.Style.STROKE);
                // States other than 0, 1 and 2 keep the paint's default colour.
                switch (state) {
                    case 0: // 普通状态
                        paint.setColor(normalColor);
                        break;
                    case 1:
                        paint.setColor(frameStyle.pressedStrokeColor);
                        break;
                    case 2:
                        paint.setColor(frameStyle.focusStrokeColor);
                        break;
                    default:
                        break;
                }
                // All four sides are pulled in by half the stroke width, so the centred stroke
                // stays inside the bounds.
                if (frameStyle.borderStyle == 3) {
                    rect.left += 1;
                    rect.top += 1;
                    rect.bottom -= 1;
                    rect.right -= 1;
                    paint.setStrokeWidth(2);
                }
                else if (frameStyle.borderStyle == 1) {
                    rect.left += 2;
                    rect.top += 2;
                    rect.bottom -= 2;
                    rect.right -= 2;
                    paint.setStrokeWidth(4);
                }
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            }
        }
        super.onDraw(canvas);
    }
}
