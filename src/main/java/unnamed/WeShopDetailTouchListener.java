package unnamed;

import android.view.MotionEvent;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

/** TouchListener for detail view */
public final class WeShopDetailTouchListener implements TouchCallback {

	private WeShopDetailPageView detailView;// 顶层detail view引用

	/**
	 * Instantiates a new weShop detail touch listener.
	 * 
	 * @param detailView
	 *            detail view
	 */
	public WeShopDetailTouchListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;// 获取顶层detail view
	}

	/**
	 * Touch on the outer sliding layout is turned off only while the tab has changed and the
	 * gallery is off its first image. Any other state gives the touch back to the outer frame.
	 */
	@Override
	public final void
			onTouch(MotionEvent event) {
		// 根据条件控制详情页面与外面框架的滑动结构
		if (WeShopDetailPageView.isGalleryTouched(detailView)
				&& WeShopDetailPageView.getImageGallery(detailView)
						.getSelectedItemPosition() != 0) {
			// Turned off so that a swipe inside the gallery moves images rather than the outer
			// frame.
			WeShopDetailPageView.getActivity(detailView).slidingLayout
					.setTouchable(false);
		} else {
			WeShopDetailPageView.getActivity(detailView).slidingLayout
					.setTouchable(true);
		}
	}

}
