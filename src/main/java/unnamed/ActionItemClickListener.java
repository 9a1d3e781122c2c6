package unnamed;

import android.view.View;

/**
 * Starts a module row's item action when the row is tapped: its default action, else its first;
 * an item with several actions hands them on too.
 */
final class ActionItemClickListener implements View.OnClickListener {
	private ModuleListAdapter adapter;
	private ModuleItem item;

	ActionItemClickListener(ModuleListAdapter adapter, ModuleItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// When no action is found the tap does nothing.
		ActionItem action = ImageTextGridAdapter.defaultAction(item.actions);
		if (action != null) {
			// The whole item is passed on only when there are several actions to choose between; a
			// single action needs no item.
			ActionLauncher.startContextAction(adapter.context, action,
					item.actions.size() > 1 ? new InnerItem(true, null, item) : null);
		}
	}
}
