/*
 * Carries a failed list-load status to the handler's thread and passes it, with the view's
 * context, to showError.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeiboDetailPageView;

final class ListLoadResultPoster implements Runnable {
	private WeiboDetailListLoader loader;
	private ApiResult result;
	
	ListLoadResultPoster(WeiboDetailListLoader loader, ApiResult result)
	{
		this.loader = loader;
		this.result = result;
	}
	
	@Override
	public final void run() {
		loader.view.showError(WeiboDetailPageView.getContext(loader.view), result);
	}
}
