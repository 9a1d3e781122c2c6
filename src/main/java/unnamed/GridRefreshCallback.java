/*
 * Refresh callback that, when fired, passes the grid view's current page state to the activity's
 * applyListInfo without loading anything.
 */
package unnamed;

import cn.ralrotra.client2226678.view.CListGridImgTxtView;

/**
 * 刷新回调：用当前页面数据刷新页面
 */
public final class GridRefreshCallback 
		implements RefreshListener {

	/**
	 * 网格视图全局引用
	 */
	private CListGridImgTxtView view = null;

	/**
	 * 构造方法
	 * @param view 网格视图引用
	 */
	public GridRefreshCallback(CListGridImgTxtView view) {
		this.view = view;
	}
	
	@Override
	public final void onRefresh() {
		CListGridImgTxtView.getActivity(view)
			.applyListInfo(CListGridImgTxtView.getPageState(view));
	}

}
