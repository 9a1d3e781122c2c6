/*
 * CommentLikeTask posts this when the like result is not successful; on the UI handler it shows
 * result.message in an alert through WeShopCommentListView.showAlert.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopCommentListView;

final class CommentLikeSuccessRunnable implements Runnable {

	private CommentLikeTask task;
	private ApiResult result;

	CommentLikeSuccessRunnable(CommentLikeTask task,
			ApiResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showAlert(
				this.task.owner.adapter.listView,
				this.task.owner.adapter.activity,
				this.result.message);
	}

}
