/*
 * CommentSendTask posts this after a successful send. On the UI handler it hides the keyboard,
 * empties and unfocuses the input box and sets its background to a drawable other than the one
 * CommentReplyClickListener sets. It then inserts the returned comment at the top of the comments
 * list and notifies the adapter.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopCommentListView;

/** Runnable for comment send success event */
final class CommentSendSuccessRunnable implements Runnable {

	private CommentSendTask task;
	private CommentSendResult result;

	CommentSendSuccessRunnable(CommentSendTask task,
			CommentSendResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		// 隐藏软键盘
		WeShopCommentListView.getInputManager(this.task.owner.listView)
				.hideSoftInputFromWindow(
						WeShopCommentListView.getEditText(this.task.owner.listView)
								.getWindowToken(), 0);
		// 清空输入框
		WeShopCommentListView.getEditText(this.task.owner.listView).setText("");
		WeShopCommentListView.getEditText(this.task.owner.listView)
				.setBackgroundResource(2130837520);
		WeShopCommentListView.getEditText(this.task.owner.listView)
				.clearFocus();
		// 新评论插入列表顶部并刷新
		WeShopCommentListView.getComments(this.task.owner.listView).add(0,
				this.result.comment);
		WeShopCommentListView.getCommentAdapter(this.task.owner.listView)
				.notifyDataSetChanged();
	}

}
