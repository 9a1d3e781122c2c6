/*
 * Toggles the integer "ShowImg" preference between 1 and 0 and retitles the menu item. It then
 * reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.ContentShowView;

public final class ContentShowImgMenuListener implements
		MenuItem.OnMenuItemClickListener {

	private ContentShowView view;

	public ContentShowImgMenuListener(ContentShowView contentShowView) {
		super();
		view = contentShowView;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// toggle the show image setting
		SharedPreferences contentSettings = view.context.getSharedPreferences(
				"htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = contentSettings.edit();
		// An unset value means images are shown (1), so the first click stores 0.
		int currentShowImg = contentSettings.getInt("ShowImg", 1);
		currentShowImg = (currentShowImg + 1) % 2;

		editor.putInt("ShowImg", currentShowImg);
		editor.commit();

		// With 0, images are off and the item offers to enable them; with 1, it offers to disable
		// them.
		if (currentShowImg == 0) {
			item.setTitle(view.context.getString(R.string.menu_enableshowimg));
		} else {
			item.setTitle(view.context.getString(R.string.menu_disableshowimg));
		}

		// The reload restarts at page 1 so the content is rebuilt under the new setting.
		view.CurrentPage = 1;
		new Thread(view.loadContent).start();

		return false;
	}

}
