/*
 * Builds a horizontal button from an icon followed by a text label, both added as children in the
 * constructor, with a shared background drawable and focus and touch listeners. The code
 * constructor and the XML constructor differ. The XML one passes its attributes on to the icon and
 * label as well, centres the icon, drops the label padding and installs the styled listener pair
 * instead of the default pair. setText and setImgByResource write straight to the two children.
 */
package cn.ralrotra.client2226678.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2226678.R;

import unnamed.DefaultButtonFocusListener;
import unnamed.DefaultButtonTouchListener;
import unnamed.StyledButtonFocusListener;
import unnamed.StyledButtonTouchListener;

/**
 * 带图片和文字的按钮
 */
public class ImgTxtButton extends LinearLayout {
    /**
     * The icon is the first child and the label the second.
     */
    private ImageView icon;
    private TextView  label;

    // 重载 构造
    public ImgTxtButton(Context context) {
        super(context);

        // 外轮廓——一个按钮控件
        setPadding(5, 0, 5, 0);// 内边距，px
        setMinimumHeight(35);// 总体高度
        setOrientation(ImgTxtButton.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setEnabled(true);
        setClickable(true);
        setFocusable(true);
        setBackgroundResource(R.drawable.shape_imgtxtbtn_bg);

        // 图片
        setOrientation(ImgTxtButton.HORIZONTAL);
        icon = new ImageView(context);
        icon.setPadding(0, 0, 0, 0);
        // 文字
        label = new TextView(context);
        label.setTextColor(getResources().getColor(R.color.default_textColor));// 默认文字颜色
        label.setPadding(5, 2, 5, 2);// 文字内边距，px
        // The tag lets the label be found with findViewWithTag.
        label.setTag("mText");

        // 两个控件添加到父控件
        this.addView(icon, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                                         LinearLayout.LayoutParams.WRAP_CONTENT));
        this.addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                                          LinearLayout.LayoutParams.WRAP_CONTENT));

        // 焦点与触屏事件监听
        this.setOnFocusChangeListener(new DefaultButtonFocusListener(this));
        this.setOnTouchListener(new DefaultButtonTouchListener(this));
    }

    // 重载 构造
    public ImgTxtButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 外轮廓——一个按钮控件
        setPadding(5, 0, 5, 0);// 内边距，px
        setMinimumHeight(35);// 总体高度
        setOrientation(ImgTxtButton.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setEnabled(true);
        setClickable(true);
        setFocusable(true);
        setBackgroundResource(R.drawable.shape_imgtxtbtn_bg);

        // 图片
        setOrientation(ImgTxtButton.HORIZONTAL);
        // The same attribute set is read by this layout, the icon and the label, so View
        // attributes given in XML reach all three; the icon's padding is then reset in code.
        icon = new ImageView(context, attrs);
        icon.setScaleType(ImageView.ScaleType.CENTER);
        icon.setPadding(0, 0, 0, 0);
        // 文字
        label = new TextView(context, attrs);
        label.setTextColor(getResources().getColor(R.color.default_textColor));// 默认文字颜色
        label.setPadding(0, 0, 0, 0);// 文字内边距，px
        label.setTag("mText");

        // 两个控件添加到父控件
        this.addView(icon, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                                         LinearLayout.LayoutParams.WRAP_CONTENT));
        this.addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                                          LinearLayout.LayoutParams.WRAP_CONTENT));

        // 焦点与触屏事件监听
        this.setOnFocusChangeListener(new StyledButtonFocusListener(this));
        this.setOnTouchListener(new StyledButtonTouchListener(this));
    }

    public void setText(String data) {
        label.setText(data);
    }

    public void setImgByResource(int resourceId) {
        icon.setImageResource(resourceId);
    }
}
