package unnamed;

import cn.ralrotra.client2226678.view.WeShopCommentListView;

/** Runnable that shows the status message of a comment load */
final class CommentLoadSuccessRunnable implements Runnable {

	private CommentLoadTask task;

	CommentLoadSuccessRunnable(CommentLoadTask task) {
		this.task = task;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		// This is posted when the load returns a non-success status, and shows that status's
		// message.
		WeShopCommentListView.showAlert(this.task.listView,
				WeShopCommentListView
						.getActivity(this.task.listView), WeShopCommentListView
						.getCommentData(this.task.listView).status.message);
	}

}
