package unnamed;

import java.io.Serializable;

/**
 * Handed on with an action opened from a category or module item that has several actions: the
 * screen it opens can offer the others.
 */
public final class InnerItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public final boolean showActions;
	public final Category category;
	public final ModuleItem moduleItem;

	/**
	 * Serializing this also serializes category and moduleItem, so each must be Serializable or
	 * null.
	 */
	public InnerItem(boolean showActions, Category category, ModuleItem moduleItem) {
		this.showActions = showActions;
		this.category = category;
		this.moduleItem = moduleItem;
	}
}
