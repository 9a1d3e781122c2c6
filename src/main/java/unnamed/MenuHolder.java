/*
 * Stores a Menu on the held ContentShowView and reloads it, passing true only when OrgURL is not
 * empty.
 */
package unnamed;

import android.view.Menu;

import cn.ralrotra.client2226678.view.ContentShowView;

public class MenuHolder {
	public final ContentShowView view;
	public MenuHolder(ContentShowView contentShowView) {
		view = contentShowView;
	}

	public void updateMenu(Menu menu) {
		view.mMenu = menu;
		view.reloadMenu(!view.OrgURL.equals(""));
	}
}
