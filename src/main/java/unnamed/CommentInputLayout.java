/*
 * Inflates the row_comment_input layout into this LinearLayout and keeps its icon, button, text
 * box and character counter in public fields for callers to wire up. CharCountWatcher, for one,
 * reads editText and counterView. The ActionView argument is not used.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.ActionView;

/**
 * 用户输入面板布局
 */
public final class CommentInputLayout extends LinearLayout{

	/**
	 * 图片控件
	 */
	public ImageView imageView;
	
	/**
	 * 按钮控件
	 */
	public Button button;
	
	/**
	 * 用户输入框控件
	 */
	public EditText editText;
	
	/**
	 * 字符计数器控件
	 */
	public TextView counterView;

	/**
	 * 构造方法，完成控件的初始化
	 * @param actionView 外部的ActionView
	 * @param ctx 应用环境上下文
	 */
	public CommentInputLayout(ActionView actionView, Context ctx) {
		super(ctx);
		// Inflation must come before the lookups below; without it findViewById finds no children
		// and every field stays null.
		inflate(ctx, R.layout.row_comment_input, this);
		
		// 初始化控件
		imageView = (ImageView) findViewById(R.id.comment_label_icon);
		button = (Button) findViewById(R.id.comment_label_btn);
		editText = (EditText) findViewById(R.id.comment_label_edit);
		counterView = (TextView) findViewById(R.id.char_counter);
	}
}
