package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

/** Click listener for the first detail item */
public final class DetailFirstItemClickListener implements View.OnClickListener {

	private WeShopDetailPageView detailView;// 顶层detail view引用

	/**
	 * Instantiates a new detail first item click listener.
	 * 
	 * @param detailView
	 *            detail view
	 */
	public DetailFirstItemClickListener(WeShopDetailPageView detailView) {
		// The listener reads the item list on each click, not at construction, so the item it
		// launches is whichever sits first at click time.
		this.detailView = detailView;// 获取顶层detail view
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		// 点击第一项执行其对应动作
		ActionLauncher.startAction(WeShopDetailPageView.getActivity(detailView),
				((DetailItem) WeShopDetailPageView.getItemInfo(detailView).recommends.get(0))
						.action, null);
	}

}
