/*
 * Starts loading the next page when the grid is scrolled to its end. onScroll records the first
 * visible position as the selected index, marks the load as not a refresh and advances the page
 * index. It then shows the progress dialog and runs the view's load task on a new thread.
 */
package unnamed;

import android.widget.AbsListView;

import cn.ralrotra.client2226678.view.CListGridImgTxtView;

/**
 * 网格视图滚动监听器实现
 * </br>当网格视图下滑到底时启动下一分页加载过程
 */
public final class LoadMoreScrollListener 
				implements AbsListView.OnScrollListener {
    /**
     * 网格视图引用
     */
	private CListGridImgTxtView view = null;

    /**
     * 构造方法
     * @param v 网格视图引用
     */
    public LoadMoreScrollListener(CListGridImgTxtView v) {
        this.view = v;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount)  {

        // Fires when the content is taller than the screen, the last item is visible, the first
        // visible position differs from the one stored at the last trigger, more pages remain and
        // no load is running. For example, with 30 items, 10 visible and the first at 20, 20+10=30
        // fires once; later scroll events at 20 are ignored.
        if (visibleItemCount < totalItemCount
                && firstVisibleItem + visibleItemCount 
                == totalItemCount
                && firstVisibleItem != CListGridImgTxtView
                	.getSelectedIndex(this.view)
                && CListGridImgTxtView.getPageIndex(this.view) 
                	< CListGridImgTxtView.getPageCount(this.view)
                && !CListGridImgTxtView.isLoading(this.view)) {
            
            CListGridImgTxtView.setSelectedIndex(this.view, 
            		firstVisibleItem);
            // Not refreshing makes GridDataUpdater append the new page to the existing lists
            // instead of clearing them.
            CListGridImgTxtView.setRefreshing(this.view, false);
            CListGridImgTxtView.nextPageIndex(this.view);
            
            CListGridImgTxtView.getProgressDialog(this.view)
            	.show();
            new Thread(CListGridImgTxtView.getLoadTask(this.view)).start();
        }

    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
