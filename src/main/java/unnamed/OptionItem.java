/*
 * Holds a menu row's label and the item ID that OptionListAdapter switches on to choose the row's
 * click action.
 */
package unnamed;

import cn.ralrotra.client2226678.OptionListActivity;

public final class OptionItem {
	String label = "";
	int itemId = 0;

	public OptionItem(OptionListActivity parent, String label, int itemId) {
		this.label = label;
		this.itemId = itemId;
	}
}
