/*
 * On refresh, it rebinds the view's stored detail response through the context's bindPageResult
 * without fetching again.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeiboDetailPageView;

public final class WeiboDetailRefreshListener implements RefreshListener {
	private WeiboDetailPageView view;
	
	public WeiboDetailRefreshListener(WeiboDetailPageView view)
	{
		this.view = view;
	}
	
	@Override
	public final void onRefresh() {
		WeiboDetailPageView.getContext(view).bindPageResult(WeiboDetailPageView.getDetailResponse(view));
	}
}
