/*
 * Carries a failed page-load status to the handler's thread and passes it, with the view's
 * context, to the view's showError.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeiboDetailPageView;

final class HtmlLoadResultPoster implements Runnable {
	private WeiboDetailHtmlLoader loader;
	private ApiResult result;

	HtmlLoadResultPoster(WeiboDetailHtmlLoader loader, ApiResult result){
		this.loader = loader;
		this.result = result;
	}
	
	@Override
	public final void run() {
		loader.view.showError(WeiboDetailPageView.getContext(loader.view), result);
	}
}
