/*
 * Loads the detail page on a worker thread, guarded by the view's loading flag. When the load
 * returns, it clears the flag and the progress dialog. It then either posts the failed status to
 * the handler as an HtmlLoadResultPoster or renders the page HTML. An exception instead posts an
 * HtmlLoadErrorDialog.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeiboDetailPageView;

public final class WeiboDetailHtmlLoader implements Runnable{
	final WeiboDetailPageView view;
	
	public WeiboDetailHtmlLoader(WeiboDetailPageView view)
	{
		this.view = view;
	}
	
	@Override
	public final void run() {
		// A run that finds the flag already set does nothing at all.
		if(!WeiboDetailPageView.isLoading(view)){
			WeiboDetailPageView.setLoading(view, true);
			ImageUrlBuilder.logDebug("ZhuiDebug", "StartLoadingHtml");
			try{
					WeiboDetailPageView.setDetailResponse(view, ImageUrlBuilder.loadHtmlPage
														(WeiboDetailPageView.getContext(view),
														WeiboDetailPageView.getWeiboInfo(view).zid, 
														WeiboDetailPageView.getWeiboInfo(view).actionId,
														"",
														WeiboDetailPageView.getWeiboInfo(view).actionParam,
														1,
														0,
														"",
														"",
														200,
														WeiboDetailPageView.getWeiboInfo(view),
														true));
					ImageUrlBuilder.logDebug("ZhuiDebug", "EndLoadingHtml");
	
					// The flag is cleared before the status is checked, so a failed response still
					// lets a later attempt proceed.
					WeiboDetailPageView.setLoading(view, false);
					WeiboDetailPageView.getProgressDialog(view).dismiss();
					if(!WeiboDetailPageView.getDetailResponse(view).status.success)
					{
						WeiboDetailPageView.getHandler(view).post(new HtmlLoadResultPoster(this, WeiboDetailPageView.getDetailResponse(view).status));
					}
					else{
						WeiboDetailPageView.renderWeiboHtml(view, WeiboDetailPageView.getContext(view), WeiboDetailPageView.getDetailResponse(view).page.html);
					}
			}
			catch(Exception e)
			{
				e.printStackTrace();
				// The same cleanup runs here so that a thrown load does not leave the flag set.
				WeiboDetailPageView.setLoading(view, false);
				WeiboDetailPageView.getProgressDialog(view).dismiss();
				WeiboDetailPageView.getHandler(view).post(new HtmlLoadErrorDialog(this, e));
				
			}
		}
	}
}
