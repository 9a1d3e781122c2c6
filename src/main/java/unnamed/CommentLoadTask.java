package unnamed;

import cn.ralrotra.client2226678.view.WeShopCommentListView;

/** Task to load comment data */
public final class CommentLoadTask implements Runnable {

	/** Reference to owner list view */
	final WeShopCommentListView listView;

	public CommentLoadTask(WeShopCommentListView listView) {
		this.listView = listView;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		// The loading flag is set before the request. The failure paths and the update runnable
		// clear it.
		WeShopCommentListView.setLoading(this.listView, true);
		try {
			// 数据赋值
			WeShopCommentListView.setCommentData(
					this.listView,
					ImageUrlBuilder.fetchComments(WeShopCommentListView
							.getActivity(listView),
							WeShopCommentListView.getRequest(this.listView).actionParam,
							WeShopCommentListView.getCurrentPage(this.listView),
							20));
			// The class names are swapped: on a failed status CommentLoadSuccessRunnable shows the
			// error message. The flag is cleared so that scrolling can load again.
			if (!WeShopCommentListView.getCommentData(this.listView).status.success) {
				WeShopCommentListView.setLoading(this.listView, false);
				// 数据加载失败回调
				WeShopCommentListView.getUiHandler(this.listView).post(
						new CommentLoadSuccessRunnable(this));
			} else {
				WeShopCommentListView.updateList(this.listView);
			}
		} catch (Exception error) {
			// The flag is cleared here so that scrolling can retry the load after an exception.
			WeShopCommentListView.setLoading(this.listView, false);
			// 数据加载失败回调
			WeShopCommentListView.getUiHandler(this.listView).post(
					new CommentLoadFailRunnable(this, error));
		}
	}

}
