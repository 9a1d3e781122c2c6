/*
 * Flips the integer "NoOptimize" preference between 0 and 1 and retitles the menu item. It then
 * reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.ContentShowView;

public final class ContentNoOptimizeMenuListener implements
		MenuItem.OnMenuItemClickListener {

	private ContentShowView view;

	public ContentNoOptimizeMenuListener(ContentShowView contentShowView) {
		super();
		view = contentShowView;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// check current no optimize status
		SharedPreferences contentSettings = view.context.getSharedPreferences(
				"htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = contentSettings.edit();
		int currentNoOppt = contentSettings.getInt("NoOptimize", 0);
		// (x + 1) % 2 alternates the value: 0 becomes 1 and 1 becomes 0. Because the default is 0,
		// the first click stores 1.
		currentNoOppt = (currentNoOppt + 1) % 2;

		editor.putInt("NoOptimize", currentNoOppt);
		editor.commit();

		// With 1 stored, the item offers to clear the setting; with 0, it offers to set it.
		if (currentNoOppt == 1) {
			item.setTitle(view.context.getString(R.string.menu_clearnooptimize));
		} else {
			item.setTitle(view.context.getString(R.string.menu_nooptimize));
		}

		view.CurrentPage = 1;
		new Thread(view.loadContent).start();

		return false;
	}

}
