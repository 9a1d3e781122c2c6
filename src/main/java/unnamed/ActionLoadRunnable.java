package unnamed;

import cn.ralrotra.client2226678.view.ActionView;

/**
 * Fetches the action view's form in the background and builds it on the UI thread.
 */
public final class ActionLoadRunnable implements Runnable {
	private ActionView view;

	public ActionLoadRunnable(ActionView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// Runs off the UI thread. The view is itself the Runnable that builds the form, so it is
		// posted back to the UI thread once the form is set.
		try {
			ActionView.setActionSet(view, ImageUrlBuilder.fetchActionForm(ActionView.getActivity(view), ActionView.getActionItem(view)));
			ActionView.getHandler(view).post(view);
		} catch (Exception e) {
			ActionView.getProgressDialog(view).dismiss();
			ActionLauncher.postMessage(ActionView.getActivity(view), e.getMessage(), null);
		}
	}
}
