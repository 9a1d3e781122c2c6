/*
 * Follows the drawer menu's open animation. It sets the animating flag at the start and, at the
 * end, marks the menu open and clears the flag; repeats are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client2226678.view.BaseMenuBar;

/**
 * 抽屉菜单打开动画监听器
 */
public final class OpenMenuAnimationListener 
		implements android.view.animation.Animation.AnimationListener {

	/**
	 * 抽屉菜单引用
	 */
	private BaseMenuBar menuBar = null;

	/**
	 * 构造方法
	 * @param menuBar 抽屉菜单引用
	 */
	public OpenMenuAnimationListener(BaseMenuBar menuBar) {
		this.menuBar = menuBar;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		BaseMenuBar.setAnimating(menuBar, true);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// The open flag changes only here, so it keeps its old value for as long as the animation
		// runs.
		BaseMenuBar.setOpen(menuBar, true);
		BaseMenuBar.setAnimating(menuBar, false);
	}

}
