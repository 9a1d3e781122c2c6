/*
 * Fetches one page of the list on a worker thread and stores the response on the view. It passes
 * the max id for load type 1 or the since id for load type 2. Success posts a ListAdapterUpdater,
 * which dismisses the progress dialog itself. Failure posts a ListLoadResultPoster and dismisses
 * the dialog here.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeiboDetailPageView;

public final class WeiboDetailListLoader implements Runnable{
	final WeiboDetailPageView view;
	
	public WeiboDetailListLoader(WeiboDetailPageView view)
	{
		this.view = view;
	}
	
	@Override
	public final void run() {
		try {
			
			switch(WeiboDetailPageView.getLoadType(view)){
			case 1:
				WeiboDetailPageView.setListResponse(view, ImageUrlBuilder.fetchWeiboList
														(WeiboDetailPageView.getContext(view),
														WeiboDetailPageView.getWeiboId(view),
														WeiboDetailPageView.getMaxId(view),
														false));
				break;
			case 2:
				WeiboDetailPageView.setListResponse(view, ImageUrlBuilder.fetchWeiboList
														(WeiboDetailPageView.getContext(view),
														WeiboDetailPageView.getWeiboId(view),
														WeiboDetailPageView.getSinceId(view),
														false));
				break;
			}
			
	        // Any other load type leaves the previously stored response in place, and that
	        // response is what gets checked here.
	        if (!WeiboDetailPageView.getListResponse(view).result.success) {
				WeiboDetailPageView.getHandler(view).post(new ListLoadResultPoster(this, WeiboDetailPageView.getListResponse(view).result));
				WeiboDetailPageView.getProgressDialog(view).dismiss();
	        }
	        else
	        {
				WeiboDetailPageView.getHandler(view).post(new ListAdapterUpdater(this));
	        }
		} catch (Exception e) {
			e.printStackTrace();
			WeiboDetailPageView.getProgressDialog(view).dismiss();
		}
	}
}
