/*
 * Sends the typed comment off the UI thread and reports back through the list view's UI handler.
 * Sender and recipient ids come from the actionParam query string of commentData. The reply target
 * ids are kept only while the stored "@name:" prefix is still in the input. Success posts
 * CommentSendSuccessRunnable, a failed status posts CommentSendFailRunnable, and an exception
 * posts an alert with its message.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopCommentListView;

/** Task for sending comment */
final class CommentSendTask implements Runnable {

	/** Reference to owner click listener */
	final CommentSendClickListener owner;

	CommentSendTask(CommentSendClickListener owner) {
		this.owner = owner;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		// Any failure here, whether a malformed queryString, a bad number or a network error, is
		// printed and its message shown in a dialog.
		try {
			// 获取被回复人ID和发送人ID
			String[] pairs = this.owner.commentData.actionParam.split("&");
			// Only the second and third pairs are read, taking the text after the first '='. For
			// "a=1&from=42&to=7", senderId is "42" and shopId is "7"; fewer than three pairs
			// throws.
			String senderId = pairs[1].split("=")[1];
			String shopId = pairs[2].split("=")[1];
			
			long fromUserId = Long.parseLong(senderId);
			long toUserId = Long.parseLong(shopId);
			// 回复前缀已不在输入内容中时清除回复对象
			if ((WeShopCommentListView.getSearchKey(this.owner.listView) == null)
					|| (WeShopCommentListView.getEditText(this.owner.listView).getText()
							.toString()
							.indexOf(WeShopCommentListView.getSearchKey(this.owner.listView)) == -1)) {
				// Both ids go back to zero when no reply prefix is stored or the user has removed
				// it from the text.
				WeShopCommentListView.setLastId(this.owner.listView, 0L);
				WeShopCommentListView.setOldestId(this.owner.listView, 0L);
			}
			CommentSendResult result = ImageUrlBuilder.sendComment(
					WeShopCommentListView.getActivity(this.owner.listView), fromUserId, WeShopCommentListView.getEditText(
							this.owner.listView).getText().toString(), WeShopCommentListView.getLastId(this.owner.listView),
					WeShopCommentListView.getOldestId(this.owner.listView), toUserId, "");
			if (result.status.success) {
				// 调用评论发送成功方法
				WeShopCommentListView.getUiHandler(this.owner.listView).post(
						new CommentSendSuccessRunnable(this, result));
			} else {
				// 调用评论发送失败方法
				WeShopCommentListView.getUiHandler(this.owner.listView).post(
						new CommentSendFailRunnable(this, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			WeShopCommentListView.getUiHandler(this.owner.listView).post(new Runnable() {
				@Override
				public void run() {
					WeShopCommentListView.showAlert(owner.listView, WeShopCommentListView.getActivity(owner.listView), e.getMessage());
				}
			});
		}
	}

}
