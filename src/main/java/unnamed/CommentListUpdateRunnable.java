/*
 * Applies one fetched page of comments to the list. It hides the loading footer, appends the
 * page's items to the shared comments list, and either refreshes the existing adapter or, on the
 * first page, creates one and installs it. The loading flag is cleared in every case, including an
 * empty page, so the scroll listener may request again.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopCommentListView;

import java.util.ArrayList;

/** Runnable for UI changes to comment list */
public final class CommentListUpdateRunnable implements Runnable {

	private WeShopCommentListView listView;// ListView引用

	/**
	 * Instantiates a new comment list update runnable.
	 * 
	 * @param listView
	 *            WeShopCommentListView instance
	 */
	public CommentListUpdateRunnable(WeShopCommentListView listView) {
		this.listView = listView;// 获取当前listview
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		// 当前页隐藏加载中图标显示
		WeShopCommentListView.getLoadingFooter(listView).setVisibility(View.GONE);
		// 根据当前页面返回的Item个数刷新listView
		if (WeShopCommentListView.getCommentData(listView).items.size() > 0) {
			// The unchecked cast throws ClassCastException during iteration if the page list holds
			// anything other than CommentItem.
			for (CommentItem item : (ArrayList<CommentItem>) WeShopCommentListView.getCommentData(listView).items) {
				WeShopCommentListView.getComments(listView).add(item);
				// 数据存储
			}
			// Later pages reuse the adapter already set on the ListView and point its items at the
			// grown comments list before notifying.
			if (WeShopCommentListView.getCurrentPage(listView) > 1) {
				WeShopCommentListView.setCommentAdapter(listView, (CommentAdapter) WeShopCommentListView.getListView(
						listView).getAdapter());
				WeShopCommentListView.getCommentAdapter(listView).items = WeShopCommentListView.getComments(listView);
				WeShopCommentListView.getCommentAdapter(listView).notifyDataSetChanged();
			} else {
				WeShopCommentListView.setCommentAdapter(listView, new CommentAdapter(listView, WeShopCommentListView.getActivity(listView),
						WeShopCommentListView.getScrollListener(listView), WeShopCommentListView.getComments(listView)));
				WeShopCommentListView.getListView(listView).setAdapter(WeShopCommentListView.getCommentAdapter(listView));
			}
		}
		// 数据加载及更新完毕
		WeShopCommentListView.setLoading(listView, false);
	}

}
