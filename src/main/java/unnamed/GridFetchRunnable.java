/*
 * Loads one page for the grid view in the background. It sets the loading flag, fetches the page
 * for the view's selected item and page index, and stores the result as the view's page state. A
 * reply with an unsuccessful status is posted to GridPostRunnable, and a successful one leads to
 * refreshView. An exception dismisses the progress dialog, clears the loading flag and posts a
 * GridErrorRunnable.
 */
package unnamed;

import cn.ralrotra.client2226678.view.CListGridImgTxtView;

/**
 * 异步加载线程代码
 */
public final class GridFetchRunnable implements Runnable {
	
	/**
	 * 网格视图引用
	 */
	final CListGridImgTxtView view;

	/**
	 * 构造方法
	 * @param view 网格视图引用
	 */
	public GridFetchRunnable(CListGridImgTxtView view) {
		this.view = view;
	}
	
	/**
	 * 运行加载数据线程
	 */
	@Override
	public final void run() {
		CListGridImgTxtView.setLoading(this.view, true);
		try {
			// The fetching flag is passed into this call and cleared once it returns, so a set
			// flag reaches one fetch that returns normally.
			CListGridImgTxtView
				.setPageState(this.view, 
					ImageUrlBuilder.fetchList(CListGridImgTxtView
						.getActivity(this.view), 
						CListGridImgTxtView.getSelectedItem(this.view), 
						"", 
						CListGridImgTxtView.getPageIndex(this.view), 
						0, 
						CListGridImgTxtView.isFetching(this.view)));
			CListGridImgTxtView.setFetching(this.view, false);
			// On an unsuccessful status the result is handed to the handler and the return skips
			// refreshView; the loading flag is left as it is.
			if (!CListGridImgTxtView.getPageState(this.view).status.success) {
				ApiResult status = CListGridImgTxtView
						.getPageState(this.view).status;
				String text = CListGridImgTxtView
						.getPageState(this.view).status.message;
				CListGridImgTxtView
					.getHandler(this.view)
					.post(new GridPostRunnable(this, status, text));
				return;
			}
			CListGridImgTxtView.refreshView(this.view);
		} catch (Exception e) {
			CListGridImgTxtView.getProgressDialog(this.view)
				.dismiss();
			CListGridImgTxtView.setLoading(this.view, false);
			CListGridImgTxtView.getHandler(this.view)
				.post(new GridErrorRunnable(this, e));
		}
    }
}
