/*
 * Handles a tap on a gallery image. It sets the selected index to 1, writes the item's id into the
 * gallery's load runnable, sets the loading flag, shows a newly created loading dialog and runs
 * that runnable on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.CListGalleryView;

/**
 * 画廊图片点击项监听器实现
 */
final class GalleryClickListener  implements View.OnClickListener {

    /**
     * 外部GalleryAdapter引用
     */
	private GalleryAdapter adapter = null;
	
	/**
	 * 该点击项所表示的图片项实体
	 */
	private ImageItem item = null;

    /**
     * 构造方法
     * @param adapter 外部GalleryAdapter引用
     * @param item 该点击项所表示的图片项实体
     */
	GalleryClickListener(GalleryAdapter adapter, ImageItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		CListGalleryView.setSelectedIndex(adapter.outerView, 1);
		// The id goes into the same runnable instance that the thread below runs, so it has to be
		// set before the thread starts.
		CListGalleryView.getLoadRunnable(adapter.outerView).selectedId = item.id;
    	CListGalleryView.setLoading(adapter.outerView, true);
    	// A new dialog is made on each click and stored on the view in place of the previous one.
    	CListGalleryView.setProgressDialog(adapter.outerView, LoadingDialog
    			.create(v.getContext()));
    	CListGalleryView.getProgressDialog(adapter.outerView)
                .show();
    	new Thread(CListGalleryView.getLoadRunnable(adapter.outerView)).start();
	}
}
