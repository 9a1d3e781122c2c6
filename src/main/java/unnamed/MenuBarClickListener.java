/*
 * Click listener that calls toggle on the drawer menu bar given at construction, once per click;
 * it keeps no state of its own.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.BaseMenuBar;

/**
 * 菜单栏点击监听器
 */
public final class MenuBarClickListener 
		implements android.view.View.OnClickListener{

	/**
	 * 抽屉菜单相关引用
	 */
	private BaseMenuBar menuBar = null;

	/**
	 * 构造方法
	 * @param menuBar 抽屉菜单相关引用
	 */
	public MenuBarClickListener(BaseMenuBar menuBar) {
		this.menuBar = menuBar;
	}
	

	@Override
	public final void onClick(View v) {
		menuBar.toggle();
	}

}
