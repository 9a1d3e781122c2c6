package unnamed;

import java.util.ArrayList;

/**
 * The actions of one button of an action form; the button sends the first.
 */
public final class ActionGroup {
	public final ArrayList items;

	/**
	 * Keeps the given list itself; its first item is the action the button sends.
	 */
	public ActionGroup(ArrayList items) {
		this.items = items;
	}
}
