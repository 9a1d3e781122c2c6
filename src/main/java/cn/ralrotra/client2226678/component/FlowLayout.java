/*
 * Places its children left to right and wraps to a new row when the next child would pass the
 * available width, like words in a paragraph. onMeasure and onLayout apply the same wrapping rule
 * to the visible children, so the rows laid out match the height that was measured. Children
 * marked GONE take no space. The horizontal and vertical gaps are static fields, so setPadH and
 * setPadV change them for every FlowLayout.
 */
package cn.ralrotra.client2226678.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自适应流式布局
 */
public class FlowLayout extends ViewGroup {
    /**
     * Set during onMeasure to the last measured child's height plus padV.
     */
    private int        lineHeight;                                    // 行高,px
    private static int padH = 3;                                      // 横向空隙,px
    private static int padV = 3;                                      // 纵向空隙,px

    public void setPadH(int gap) {
        padH = gap;
    }

    public void setPadV(int gap) {
        padV = gap;
    }

    /**
     * 自适应流式布局
     */
    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec must carry a size, because the row width is taken from it; mode 0 is
        // UNSPECIFIED.
        assert MeasureSpec.getMode(widthMeasureSpec) != 0;
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft();
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop()
                                                          - getPaddingBottom();
        int viewCount = this.getChildCount();
        int actualWidth = this.getPaddingLeft();
        int actualHeight = this.getPaddingTop();
        int maxLineHeight = 0;
        // Children are limited to the remaining height only when this view's height is AT_MOST;
        // under EXACTLY and UNSPECIFIED they measure freely.
        int adjMaxHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? MeasureSpec.makeMeasureSpec(maxHeight,
                                                                                                                            MeasureSpec.AT_MOST)
                                                                                            : MeasureSpec.makeMeasureSpec(0,
                                                                                                                          MeasureSpec.UNSPECIFIED);
        lineHeight = 0;
        for (int i = 0; i < viewCount; i++) {
            View childView = this.getChildAt(i);
            if (childView.getVisibility() != View.GONE) {
                childView.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
                                  adjMaxHeightSpec);
                int childWidth = childView.getMeasuredWidth();
                lineHeight = childView.getMeasuredHeight() + padV;
                // Example with maxWidth 300, no padding and padH 3: the first two 100 px children
                // start at 0 and 103, actualWidth reaches 206, and the third wraps because 206 +
                // 100 > 300.
                if (actualWidth + childWidth > maxWidth) {
                    actualWidth = this.getPaddingLeft();
                    actualHeight += i == 0 ? lineHeight : maxLineHeight;
                    maxLineHeight = 0;
                }
                // A row is as tall as its tallest child plus padV.
                if (lineHeight > maxLineHeight) {
                    maxLineHeight = lineHeight;
                }
                actualWidth += childWidth + padH;
            }
        }
        // An UNSPECIFIED height takes the content height, AT_MOST takes the smaller of content and
        // limit, and EXACTLY keeps the spec size less vertical padding.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxHeight = actualHeight + maxLineHeight;
        }
        else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
                 && actualHeight + maxLineHeight < maxHeight) {
            maxHeight = actualHeight + maxLineHeight;
        }
        // The reported width is always the full spec size, and 5 extra pixels are added to the
        // height.
        this.setMeasuredDimension(maxWidth + this.getPaddingLeft(), maxHeight + 5);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the sizes stored by onMeasure and the same padding and gap rules, starting from the
        // top-left padding.
        int maxWidth = r - l - this.getPaddingLeft();
        int actualWidth = this.getPaddingLeft();
        int actualHeight = this.getPaddingTop();
        int maxLineHeight = 0;
        for (int i = 0; i < this.getChildCount(); i++) {
            View childView = this.getChildAt(i);
            if (childView.getVisibility() != View.GONE) {
                int childWidth = childView.getMeasuredWidth();
                int childHeight = childView.getMeasuredHeight();
                if (actualWidth + childWidth > maxWidth) {
                    actualWidth = this.getPaddingLeft();
                    // As in onMeasure, an overflowing first child advances the row by its own height.
                    actualHeight += i == 0 ? childHeight + padV : maxLineHeight;
                    maxLineHeight = 0;
                }
                if (childHeight + padV > maxLineHeight) {
                    maxLineHeight = childHeight + padV;
                }
                childView.layout(actualWidth, actualHeight, actualWidth + childWidth,
                                 actualHeight + childHeight);
                actualWidth += childWidth + padH;
            }
        }
    }
}
