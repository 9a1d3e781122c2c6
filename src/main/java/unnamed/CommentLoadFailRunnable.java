/*
 * CommentLoadTask posts this when fetching comments throws; on the UI handler it shows the
 * exception's message in an alert, and Throwable.getMessage may return null.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopCommentListView;

/** Runnable for comment load fail event */
final class CommentLoadFailRunnable implements Runnable {

	private CommentLoadTask task;
	private Exception error;

	CommentLoadFailRunnable(CommentLoadTask task,
			Exception error) {
		this.task = task;
		this.error = error;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		WeShopCommentListView.showAlert(this.task.listView,
				WeShopCommentListView
						.getActivity(this.task.listView), this.error
						.getMessage());
	}

}
