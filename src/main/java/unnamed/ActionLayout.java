/*
 * Inflates the row_label layout into this LinearLayout and exposes its left and right panels, icon
 * and action button as public fields, so callers can fill them in right after construction. The
 * ActionView argument is accepted but never stored or used.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.ActionView;

/**
 * 通用的Action面板布局
 */
public final class ActionLayout extends LinearLayout{
	/**
	 * 左侧面板布局
	 */
	public RelativeLayout leftPanel;
	
	/**
	 * 右侧面板布局
	 */
	public RelativeLayout rightPanel;

	/**
	 * Action图标
	 */
	public ImageView icon;
	
	/**
	 * Action按钮
	 */
	public Button actionButton;

	/**
	 * 构造方法
	 * @param actionView 外部的ActionView
	 * @param ctx 应用环境上下文
	 */
	public ActionLayout(ActionView actionView, Context ctx) {
		super(ctx);
		// Inflating with this view as root must come before the lookups below, because
		// findViewById searches only this view's children.
		inflate(ctx, R.layout.row_label, this);
		
		// 初始化左侧面板布局
		leftPanel = (RelativeLayout) findViewById(R.id.label_row_override_left);

        // 初始化右侧面板布局
		rightPanel = (RelativeLayout) findViewById(R.id.label_row_override_right);

        // 初始化图标
		icon = (ImageView) findViewById(R.id.label_row_icon);

        // 初始化Action按钮
		actionButton = (Button) findViewById(R.id.label_row_btn);
	}


}
