/*
 * Runs on the handler after WeiboDetailListLoader succeeds, and appends the fetched page to the
 * first or second list adapter depending on the view's load type. A new "see more" tip and an
 * advanced page number are added only when the response has a next URL. The progress dialog is
 * dismissed for empty pages, failures and unknown load types as well.
 */
package unnamed;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.WeiboDetailPageView;

import java.util.ArrayList;

final class ListAdapterUpdater implements Runnable {
	private WeiboDetailListLoader loader;
	
	ListAdapterUpdater(WeiboDetailListLoader loader)
	{
		this.loader = loader;
	}
	
	@Override
	public final void run() {
		switch(WeiboDetailPageView.getLoadType(loader.view))
		{
		case 1:
            // An empty page leaves the adapter untouched, including its last row.
            if (WeiboDetailPageView.getListResponse(loader.view).data.page.items.size() > 0) {
            	try{
    				// drop the trailing "see more" entry before appending
    				WeiboDetailPageView.getFirstAdapter(loader.view).items.remove(
    						WeiboDetailPageView.getFirstAdapter(loader.view).getCount() - 1);
    				for (ListEntry e : (ArrayList<ListEntry>) WeiboDetailPageView.getListResponse(loader.view).data.page.items) {
    					WeiboDetailPageView.getFirstAdapter(loader.view).items.add(e);
    				}
    				if (WeiboDetailPageView.getListResponse(loader.view).data.page.nextUrl != null) {
    					WeiboDetailPageView.getFirstAdapter(loader.view).items.add(new TipItem(
    							WeiboDetailPageView.getContext(loader.view).getString(R.string.see_more)));
    					// Example: if the response's pager page is 3, the stored first-list page
    					// becomes 4.
    					WeiboDetailPageView.setFirstPage(loader.view, WeiboDetailPageView.getListResponse(loader.view).pager.page + 1);
    				}
    				WeiboDetailPageView.getFirstAdapter(loader.view).notifyDataSetChanged();
    				// This runs after notifyDataSetChanged, so the height is measured from the
    				// updated rows.
    				loader.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(loader.view));
            	}
                catch(Exception ex)
                {
                	ex.printStackTrace();
                }
            }
			break;
		// Same steps as case 1, applied to the second adapter and the second page counter.
		case 2:
			if (WeiboDetailPageView.getListResponse(loader.view).data.page.items.size() > 0) {
				try{
					WeiboDetailPageView.getSecondAdapter(loader.view).items.remove(
							WeiboDetailPageView.getSecondAdapter(loader.view).getCount() - 1);
					for (ListEntry e : (ArrayList<ListEntry>) WeiboDetailPageView.getListResponse(loader.view).data.page.items) {
						WeiboDetailPageView.getSecondAdapter(loader.view).items.add(e);
					}
					
					if (WeiboDetailPageView.getListResponse(loader.view).data.page.nextUrl != null) {
						WeiboDetailPageView.getSecondAdapter(loader.view).items.add(new TipItem(
								WeiboDetailPageView.getContext(loader.view).getString(R.string.see_more)));
						WeiboDetailPageView.setSecondPage(loader.view, WeiboDetailPageView.getListResponse(loader.view).pager.page + 1);
					}
					WeiboDetailPageView.getSecondAdapter(loader.view).notifyDataSetChanged();
					loader.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(loader.view));
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
			break;
		}
		// Reached whatever the load type or outcome, because exceptions above are caught.
		WeiboDetailPageView.getProgressDialog(loader.view).dismiss();
	}
}
