/*
 * Relative layout that can take over touch streams from its children through a gesture detector.
 * Every event first goes to an optional dispatch callback. When both touchable and baseTouch are
 * true, the detector also sees the event, and its result, kept in gestureConsumed, becomes the
 * answer of onInterceptTouchEvent, which decides whether children keep receiving the stream.
 * onTouchEvent clears the scrolled flag under the same condition.
 */
package cn.ralrotra.client2226678.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.GestureListener;
import unnamed.ScrollListener;
import unnamed.TouchCallback;

/**
 * 触摸响应的基础布局
 */
public class LayoutRelative extends RelativeLayout {

    /**
     * Read and set from outside through the static getScrolled and markScrolled.
     */
    private boolean           scrolled         = false;            // 是否正在滚动
    private boolean           gestureConsumed  = false;            // 手势消费标记
    public boolean            touchable        = true;             // 触屏控件是否可用（默认为启用）
    public boolean            baseTouch        = false;            // 父容器是否进行触屏事件响应（默认为不响应）
    private ScrollListener    scrollListener   = null;             // 滚动监听回调
    private TouchCallback     dispatchListener;                    // 触屏事件分发回调
    /**
     * Built once per instance, with a listener bound to this layout.
     */
    private GestureDetector   gestureDetector  = new GestureDetector(new GestureListener(this));

    public static boolean getScrolled(LayoutRelative layoutRelative) {
        return layoutRelative.scrolled;
    }

    /**
     * Stores true in scrolled and returns true.
     */
    public static boolean markScrolled(LayoutRelative layoutRelative, boolean flag) {
        return layoutRelative.scrolled = true;
    }

    public static ScrollListener getScrollListener(LayoutRelative layoutRelative) {
        return layoutRelative.scrollListener;
    }

    // 重载构造方法
    public LayoutRelative(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setBaseTouch(boolean baseTouch) {
        this.baseTouch = baseTouch;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public LayoutRelative(Context context) {
        this(context, null);
    }

    public LayoutRelative(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    public void setOnDispatchTouchEvent(TouchCallback listener) {
        dispatchListener = listener;
    }

    // 触屏事件分发
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (null != dispatchListener) {
            dispatchListener.onTouch(ev);
        }
        if (touchable && baseTouch) {
            // Runs before super.dispatchTouchEvent, which calls onInterceptTouchEvent, so
            // interception sees the detector's answer for this same event.
            gestureConsumed = gestureDetector.onTouchEvent(ev); // 手势识别
            if (MotionEvent.ACTION_UP == ev.getAction() && !scrolled && scrollListener != null) {
                // 抬起且未滚动时不做处理
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 拦截触屏处理
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchable && baseTouch) {
            // The base call still runs for its own handling, but its answer is replaced by the
            // detector's.
            super.onInterceptTouchEvent(ev);
            return gestureConsumed;
        }
        return super.onInterceptTouchEvent(ev);// onInterceptTouchEvent()方法默认返回false，向子控件分发事件，true表示自行处理事件；onTouchEvent()只负责最终的消费/处理事件
    }

    // 消费touch事件
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchable && baseTouch) {
            // Cleared on every event that reaches this layout's own handler while touch handling
            // is on.
            scrolled = false;
        }
        return super.onTouchEvent(ev);
    }
}
