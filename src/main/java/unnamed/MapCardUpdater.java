/*
 * Fills the map card views from the activity's current card info. The image is requested at screen
 * width by half that height, the text views get the title, address, distance and phone, the call
 * area gets a dial listener, and the header shows the title. It reads the views that MapCardLayout
 * registered.
 */
package unnamed;

import cn.ralrotra.client2226678.MapCardActivity;

/**
 * 显示地图页的商家信息
 * 
 */
public final class MapCardUpdater implements Runnable {

	final MapCardActivity activity;

	public MapCardUpdater(MapCardActivity activity) {
		this.activity = activity;
	}

	/**
	 * Example: on a 720-pixel-wide screen the image URL is built for 720 by 360.
	 */
	@Override
	public final void run() {
		// 显示商家图片
		activity.imageLoader.loadImage(activity, ImageUrlBuilder.buildImageUrl(
				activity, MapCardActivity.getCardInfo(activity).imageUrl,
				activity.screenWidth,
				activity.screenWidth / 2),
				MapCardActivity.getImageView(activity),
				activity.placeholderImage, 0, 0, null, 0);

		// 显示信息
		MapCardActivity.getTitleView(activity).setText(
				MapCardActivity.getCardInfo(activity).title);
		MapCardActivity.getAddressView(activity).setText(
				MapCardActivity.getCardInfo(activity).address);
		MapCardActivity.getDistanceView(activity).setText(
				MapCardActivity.getCardInfo(activity).distance);
		// The dial listener added next reads the phone number from the card info again when the
		// area is tapped.
		MapCardActivity.getPhoneView(activity).setText(
				MapCardActivity.getCardInfo(activity).phone);

		// 拨打电话
		MapCardActivity.getCallLayout(activity).setOnClickListener(
				new DialClickListener(this));

		activity.setHeaderTitle(MapCardActivity.getCardInfo(activity).title, null);
	}

}
