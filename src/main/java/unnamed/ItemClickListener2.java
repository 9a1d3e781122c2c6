/*
 * Handles a tap on a title row in the gallery view's title list. It makes the tapped ActionItem
 * the gallery's selected item and asks the gallery to refresh.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.CListGalleryView;

/**
 * 标题监听器实现
 */
final class ItemClickListener2  implements View.OnClickListener {
    /**
     * 标题列表适配器引用
     */
	private ListItemAdapter adapter = null;
	
	/**
	 * 标题实体引用
	 */
	private ActionItem item = null;

	/**
	 * 构造方法
	 * @param adapter 标题列表适配器引用
	 * @param item 标题实体引用
	 */
	ItemClickListener2(ListItemAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public final void onClick(View v) {
		CListGalleryView.setSelectedItem(adapter.gallery,
				item);
		// Selection is stored first so that the refresh sees the new item.
		CListGalleryView.refreshView(adapter.gallery);
	}
}
