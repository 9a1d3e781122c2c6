/*
 * Inflates the row_check layout into this row and exposes its check box through a public field;
 * the ActionView argument is unused.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.ActionView;

/**
 * 带复选框的行布局
 */
public final class CheckableRow extends LinearLayout {

	/**
	 * 复选框控件
	 */
	public CheckBox checkBox;
	
	/**
	 * 构造方法
	 * @param actionView 外部ActionView引用
	 * @param ctx 应用环境上下文
	 */
	public CheckableRow(ActionView actionView, Context ctx) {
		super(ctx);
		// Inflation must come before the lookup below, since findViewById searches this view's
		// children.
		inflate(ctx, R.layout.row_check, this);
		
		// 初始化复选框控件
		checkBox = (CheckBox) findViewById(R.id.label_check_row);
	}	
}
