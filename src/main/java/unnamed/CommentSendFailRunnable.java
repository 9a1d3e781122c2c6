/*
 * CommentSendTask posts this when the send result reports failure; on the UI handler it shows
 * result.status.message in an alert and leaves the input text and reply target as they are.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopCommentListView;

/** Runnable for comment send fail event */
final class CommentSendFailRunnable implements Runnable {

	private CommentSendTask task;
	private CommentSendResult result;

	CommentSendFailRunnable(CommentSendTask task,
			CommentSendResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showAlert(this.task.owner.listView,
				WeShopCommentListView.getActivity(this.task.owner.listView),
				this.result.status.message);
	}

}
