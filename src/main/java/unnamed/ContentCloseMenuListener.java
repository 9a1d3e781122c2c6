/*
 * Menu item handler that closes the options menu of the ContentShowView's activity.
 */
package unnamed;

import android.view.MenuItem;

import cn.ralrotra.client2226678.view.ContentShowView;

public final class ContentCloseMenuListener implements MenuItem.OnMenuItemClickListener {

	private ContentShowView view;

	public ContentCloseMenuListener(ContentShowView contentShowView) {
		super();
		view = contentShowView;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		view.context.closeOptionsMenu();
		// Returning false lets the normal menu-item handling continue after this listener.
		return false;
	}

}
