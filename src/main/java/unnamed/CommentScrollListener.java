/*
 * Requests the next comment page when the list is scrolled to its end. A request needs more rows
 * than fit on screen, the last visible row to be the final one, and a first visible index unlike
 * the stored one, so one resting position triggers at most once.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopCommentListView;

/** ScrollListener for loading new comment page */
public final class CommentScrollListener implements ScrollListener2 {

	private WeShopCommentListView listView;// ListView引用

	/**
	 * Instantiates a new comment scroll listener.
	 * 
	 * @param listView
	 *            WeShopCommentListView instance
	 */
	public CommentScrollListener(WeShopCommentListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onScroll(int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// 判断滑到尾部
		if (visibleItemCount < totalItemCount
				&& firstVisibleItem + visibleItemCount == totalItemCount
				&& firstVisibleItem != WeShopCommentListView
						.getReplyIndex(listView)) {
			// 加载下一页
			WeShopCommentListView.setReplyIndex(listView, firstVisibleItem);
			// With 20 rows, first visible 15 and 5 visible, 15 + 5 = 20 passes the check above; a
			// load then starts only while the current page is below the total and none is running.
			if ((WeShopCommentListView.getCurrentPage(listView) < WeShopCommentListView
					.getTotalPages(listView))
					&& !WeShopCommentListView.isLoading(listView)) {
				WeShopCommentListView.incrementCurrentPage(listView);
				// 显示加载中图标
				WeShopCommentListView.getLoadingFooter(listView).setVisibility(
						View.VISIBLE);
				// 子线程加载数据
				new Thread(WeShopCommentListView.getUpdateRunnable(listView))
						.start();
			}
		}

	}

}
