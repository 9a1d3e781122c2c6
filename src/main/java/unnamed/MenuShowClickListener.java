/*
 * Click listener that shows the BaseActivity's menuHelper; ActionTouchListener hides it again on
 * touch.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.BaseActivity;

/**
 * 显示菜单事件监听器
 */
public final class MenuShowClickListener implements View.OnClickListener {
	public MenuShowClickListener(BaseActivity baseActivity) {
		activity = baseActivity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.menuHelper.show();
	}
	
	private BaseActivity activity;
}
