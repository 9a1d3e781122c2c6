/*
 * Handles item clicks on the main grid or list. The clicked position picks a category, and that
 * category's first action item is launched. When the category holds more than one item, the launch
 * is wrapped with the whole category.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2226678.main;

public final class MainItemClickListener implements AdapterView.OnItemClickListener {
	private main activity;

	public MainItemClickListener(main activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView parent, View v, int position,
			long id) {
		// Clicks from the module grid are skipped, because its cells carry their own click
		// listeners.
		if (parent != main.getModuleGrid(activity)) {

			// Positions beyond the category list, and categories with no items, do nothing.
			if (main.getContentResult(activity).categories.size() > position) {
				if (((Category) main.getContentResult(activity).categories.get(position)).items.size() > 1) {
					InnerItem it = new InnerItem(true, (Category) main.getContentResult(activity).categories
							.get(position), null);
					ActionItem action = (ActionItem) ((Category) main.getContentResult(activity).categories.get(position)).items
							.get(0);
					ActionLauncher.startAction(activity, action, it);
				} else if (((Category) main.getContentResult(activity).categories.get(position)).items.size() == 1) {
					ActionLauncher.startAction(activity, (ActionItem) ((Category) main.getContentResult(activity).categories
							.get(position)).items.get(0), null);
				}
			}
		}
	}
}
