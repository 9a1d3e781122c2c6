/*
 * Merges a freshly loaded page into the grid view's two item lists and updates the grid's adapter.
 * A refresh clears both lists first; otherwise a trailing ImageEntryItem or ThumbEntryItem is
 * removed. The page's list items are then appended to the all-items list, or, only if it has none,
 * its image items to the fetched-items list. Past page 1 the current adapter is updated; on page 1
 * a new adapter is installed. Finally the loading flag is cleared, the page state is passed to the
 * activity and the progress dialog is dismissed.
 */
package unnamed;

import cn.ralrotra.client2226678.view.CListGridImgTxtView;

import java.util.ArrayList;

/**
 * 将加载得到的数据更新到视图
 */
public final class GridDataUpdater implements Runnable {
	
	/**
	 * 网格视图引用
	 */
	private CListGridImgTxtView view = null;

	/**
	 * 构造方法
	 * @param view 网格视图引用
	 */
	public GridDataUpdater(CListGridImgTxtView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		// These hold the current adapter in whichever branch casts and updates it.
		ImageTextGridAdapter image = null;
		MediaGridAdapter media = null;
		if (CListGridImgTxtView.isRefreshing(view)) {
			// 刷新动作首先清空原有数据
			CListGridImgTxtView.getAllItems(view).clear();
            CListGridImgTxtView.getFetchedItems(view).clear();
		} else {
			// 检查并删除尾部的加载行标识
			if (CListGridImgTxtView.getAllItems(view).size() > 0
					&& CListGridImgTxtView.getAllItems(view)
					.get(CListGridImgTxtView.getAllItems(view)
							.size() - 1) instanceof ImageEntryItem) {
				// The trailing entry is dropped before new items are appended, so it cannot end up
				// in the middle of the list. When the page count is 1, the adapter is pointed at
				// the shortened list and notified at once.
				CListGridImgTxtView.getAllItems(view)
					.remove(CListGridImgTxtView.getAllItems(view)
							.size() - 1);
				if (CListGridImgTxtView.getPageCount(view) == 1) {
					image = (ImageTextGridAdapter) CListGridImgTxtView
							.getGridView(view)
							.getAdapter();
					image.items = CListGridImgTxtView.getAllItems(view);
					image.notifyDataSetChanged();
				}
			}
			if (CListGridImgTxtView.getFetchedItems(view).size() > 0
					&& CListGridImgTxtView.getFetchedItems(view)
					.get(CListGridImgTxtView.getFetchedItems(view)
							.size() - 1) instanceof ThumbEntryItem) {
				CListGridImgTxtView.getFetchedItems(view)
					.remove(CListGridImgTxtView.getFetchedItems(view)
							.size() - 1);
				if (CListGridImgTxtView.getPageCount(view) == 1) {
					media = (MediaGridAdapter) CListGridImgTxtView
							.getGridView(view)
							.getAdapter();
					media.items = CListGridImgTxtView.getFetchedItems(view);
					media.notifyDataSetChanged();
				}
			}
		}
        // After a refresh both lists were just cleared, so a refresh goes to updateItems. A page
        // appended to existing items sends the actions to removeFunctionItems instead.
        if (CListGridImgTxtView.getAllItems(view).size() > 0
        		|| CListGridImgTxtView.getFetchedItems(view).size() > 0) {
        	CListGridImgTxtView.removeFunctionItems(view, 
        			CListGridImgTxtView
        			.getPageState(view).actions);
        } else {
        	view.updateItems(CListGridImgTxtView.getPageState(view)
                    .actions);
        }
        
		// List items take priority. Image items are only used when the page has no list items.
		if (CListGridImgTxtView.getPageState(view).listItems.size() > 0) {
            // Entries are appended, not replaced: 20 items on page 1 plus 20 on page 2 gives 40 in
            // the list.
            for (ListItem entry : (ArrayList<ListItem>) CListGridImgTxtView
            		.getPageState(view).listItems) {
            	CListGridImgTxtView.getAllItems(view).add(entry);
            }
            // Past the first page, the existing adapter is cast, given the grown list and
            // notified. Any exception from the cast or the update is swallowed and the method goes
            // on. On page 1 a new adapter built from the view replaces whatever was set.
            if (CListGridImgTxtView.getPageIndex(view) > 1) {
                try {
	            	image = (ImageTextGridAdapter) CListGridImgTxtView
							.getGridView(view)
							.getAdapter();
	            	image.items = CListGridImgTxtView.getAllItems(view);
	            	image.notifyDataSetChanged();
                } catch (Exception e) {
                	
                }
            } else {
            	CListGridImgTxtView.getGridView(view)
                		.setAdapter(new ImageTextGridAdapter(view,
                				CListGridImgTxtView.getActivity(view)));
            }
        } else if (CListGridImgTxtView.getPageState(view).imageItems.size() > 0) {
            for (ImageItem entry : (ArrayList<ImageItem>) CListGridImgTxtView
            		.getPageState(view).imageItems) {
            	CListGridImgTxtView
            		.getFetchedItems(view).add(entry);
            }
            if (CListGridImgTxtView.getPageIndex(view) > 1) {
                try {
	            	media = (MediaGridAdapter) CListGridImgTxtView
							.getGridView(view)
							.getAdapter();
	            	media.items = CListGridImgTxtView.getFetchedItems(view);
	            	media.notifyDataSetChanged();
                } catch (Exception e) {
                	
                }
            } else {
            	CListGridImgTxtView.getGridView(view)
                		.setAdapter(new MediaGridAdapter(view,
                				CListGridImgTxtView.getActivity(view)));
            }
        }
        
        // These steps run whichever branch was taken, including when the page had neither list
        // items nor image items.
        CListGridImgTxtView.setLoading(view, false);
        CListGridImgTxtView.getActivity(view)
        	.applyListInfo(CListGridImgTxtView.getPageState(view));
        CListGridImgTxtView.getProgressDialog(view)
        	.dismiss();
	}
	
}
