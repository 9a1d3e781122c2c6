/*
 * Sends the like for one comment off the UI thread through ImageUrlBuilder.likeComment and hands
 * the outcome to the UI handler: success posts the fade-and-remove runnable, failure posts the
 * alert runnable.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopCommentListView;

/** Task that submits the action for a comment */
final class CommentLikeTask implements Runnable {

	final CommentLikeClickListener owner;

	CommentLikeTask(CommentLikeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			ApiResult result = ImageUrlBuilder.likeComment(
					this.owner.adapter.activity, this.owner.item.commentId);
			if (result.success) {
				// 成功后以动画移除该评论
				WeShopCommentListView
						.getUiHandler(this.owner.adapter.listView).post(
								new CommentLikeAnimRunnable(this));
			} else {
				// 显示错误信息
				WeShopCommentListView
						.getUiHandler(this.owner.adapter.listView)
						.post(new CommentLikeSuccessRunnable(this, result));
			}
		} catch (Exception e) {
			// Exceptions are only printed; nothing is shown to the user.
			e.printStackTrace();
		}
	}

}
