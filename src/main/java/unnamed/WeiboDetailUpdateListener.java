/*
 * On reload, it calls the view's reloadDetail, passing the view and its context.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeiboDetailPageView;

public final class WeiboDetailUpdateListener implements RefreshCallback{
	private WeiboDetailPageView view;

	public WeiboDetailUpdateListener(WeiboDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onReload() {
		WeiboDetailPageView.reloadDetail(view, WeiboDetailPageView.getContext(view));
	}
}
