package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Something that can be done with an order (pay, remind, confirm receipt, ...): the action it
 * runs; the primary one is shown as the page's main button.
 */
public final class OrderAction implements Serializable {
	private static final long serialVersionUID = 1L;

	public final ActionItem item;
	public final int type;
	public final String title;
	public final boolean primary;

	OrderAction(JSONObject o) {
		// The same JSON object is read as an ActionItem, so type and title always match the action
		// run.
		item = new ActionItem(o);
		type = item.actionType;
		title = item.title;
		// primary is false when absent.
		primary = o.optBoolean("Primary");
	}
}
