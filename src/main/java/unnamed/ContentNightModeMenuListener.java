/*
 * Toggles the "NightMode" flag in the "htmlshow" preferences and retitles the menu item to offer
 * the opposite action. It then reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.ContentShowView;

public final class ContentNightModeMenuListener implements
		MenuItem.OnMenuItemClickListener {

	private ContentShowView view;

	public ContentNightModeMenuListener(ContentShowView contentShowView) {
		super();
		view = contentShowView;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// toggle the night mode setting
		SharedPreferences contentSettings = view.context.getSharedPreferences(
				"htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = contentSettings.edit();
		// An unset flag reads as false, so the first click turns night mode on.
		boolean currentNightMode = contentSettings.getBoolean("NightMode",
				false);
		currentNightMode = !currentNightMode;

		editor.putBoolean("NightMode", currentNightMode);
		// commit() writes synchronously, so the new value is stored before the reload below
		// starts.
		editor.commit();

		if (currentNightMode) {
			item.setTitle(view.context.getString(R.string.menu_disablenightmode));
		} else {
			item.setTitle(view.context.getString(R.string.menu_enablenightmode));
		}

		// The reload starts over at page 1 rather than at the page being shown.
		view.CurrentPage = 1;
		new Thread(view.loadContent).start();

		return false;
	}

}
