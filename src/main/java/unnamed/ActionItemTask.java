package unnamed;

import cn.ralrotra.client2226678.main;

/**
 * Opens an action on the UI thread, e.g. the one a pushed notice named.
 */
public final class ActionItemTask implements Runnable {
	private main activity;
	private ActionItem action;

	public ActionItemTask(main activity, ActionItem action) {
		this.activity = activity;
		this.action = action;
	}

	/**
	 * Meant to be posted to the UI thread; the action opens with no inner item.
	 */
	public final void run() {
		ActionLauncher.startAction(activity, action, null);
	}
}
