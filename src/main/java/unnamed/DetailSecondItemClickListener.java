package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

/** Click listener for the second detail item */
public final class DetailSecondItemClickListener implements View.OnClickListener {

	private WeShopDetailPageView detailView;// 顶层detail view引用

	/**
	 * Instantiates a new detail second item click listener.
	 * 
	 * @param detailView
	 *            detail view
	 */
	public DetailSecondItemClickListener(WeShopDetailPageView detailView) {
		// The item list is read on each click, so this launches whatever entry sits second at that
		// moment.
		this.detailView = detailView;// 获取顶层detail view
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		// 点击第二项执行其对应动作
		ActionLauncher.startAction(WeShopDetailPageView.getActivity(detailView),
				((DetailItem) WeShopDetailPageView.getItemInfo(detailView).recommends.get(1))
						.action, null);
	}

}
