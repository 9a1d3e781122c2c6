/*
 * Global layout listener for the detail page's main image; FIT_XY stretches the picture to fill
 * whatever box the computed height produces.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

public final class ShopDetailImageSizer implements ViewTreeObserver.OnGlobalLayoutListener {
	private WeShopDetailPageView detailView;
	
	public ShopDetailImageSizer(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}
	
	// scales the main image height to keep the first image's aspect ratio
	public final void onGlobalLayout() {
		WeShopDetailPageView.getMainImage(this.detailView).setScaleType(ImageView.ScaleType.FIT_XY);
		// The code multiplies before dividing, so integer math keeps precision. Example: an
		// 800x600 picture shown 400 pixels wide gets 600*400/800 = 300 pixels. It needs at least
		// one picture, and that picture's width must be nonzero.
		WeShopDetailPageView.getMainImage(this.detailView).getLayoutParams().height = ((ImageInfo)WeShopDetailPageView.getItemInfo(this.detailView).detail.pictures.get(0)).height * WeShopDetailPageView.getMainImage(this.detailView).getWidth() / ((ImageInfo)WeShopDetailPageView.getItemInfo(this.detailView).detail.pictures.get(0)).width;
	}
}
