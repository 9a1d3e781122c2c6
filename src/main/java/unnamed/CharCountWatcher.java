/*
 * Shows a live character count under a comment input box and holds its text to 140 characters.
 * onTextChanged rewrites the counter label, trims overflowing text and turns the counter red; the
 * other two callbacks make no visible change.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.ActionView;

/**
 * 输入框字符数监视器实现
 */
public final class CharCountWatcher implements TextWatcher {

	/**
	 * 用户输入面板布局
	 */
	private CommentInputLayout inputRow = null;
	
	/**
	 * 外部ActionView引用
	 */
	private ActionView actionView = null;

	/**
	 * 构造方法
	 * @param actionView 外部ActionView
	 * @param inputRow 用户输入面板布局
	 */
	public CharCountWatcher(ActionView actionView, CommentInputLayout inputRow) {
		this.actionView = actionView;
		this.inputRow = inputRow;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {

        // The count is read from the edit text, not from s, and the label is the length followed
        // by the char_count string, for example 12 then that suffix.
        inputRow.counterView.setText(""
                + inputRow.editText
                .getText().length()
                + actionView.getResources().getString(R.string.char_count));
        if (inputRow.editText
                .getText().length() > 140) {
        	// setText with the 140-character prefix fires this watcher again. On that nested pass
        	// the length is 140, so the else branch sets the counter gray; once it returns, the
        	// next line sets red, and red is what stays.
        	inputRow.editText
                    .setText(
							inputRow.editText
                            .getText()
                            .subSequence(0, 140));
        	inputRow.counterView.setTextColor(Color.RED);
        } else {
        	inputRow.counterView.setTextColor(actionView.getResources()
                    .getColor(R.color.bkg_gray));
        }
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
        if (inputRow.editText
                .getText().length() > 140) {
        	inputRow.editText
                    .getText()
                    .subSequence(0, 140);
        }
	}

}
