/*
 * Its first branch matches the buy-or-cart listener: with the enabled flag set, it shows the info
 * layout, rotates the header image and starts ScrollAnimTask. Otherwise it starts a new thread
 * running CartAddTask, which reaches the page through this listener's package-visible detailView
 * field.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

public final class ShopDetailExpandListener implements View.OnClickListener {
	final WeShopDetailPageView detailView;
	
	public ShopDetailExpandListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}
	
	@Override
	public final void onClick(View view) {
		if (WeShopDetailPageView.getEnabledFlag(this.detailView)) {
			WeShopDetailPageView.getInfoLayout(this.detailView).setVisibility(View.VISIBLE);
			if (Build.VERSION.SDK_INT >= 11) {
				WeShopDetailPageView.getHeaderImage(this.detailView).setRotation(180.0F);
			}
			
			new ScrollAnimTask(this.detailView).execute(new Integer[] { Integer.valueOf(Math.abs(WeShopDetailPageView.getInfoLayout(this.detailView).getHeight())), Integer.valueOf(15) });
		} else {
			new Thread(new CartAddTask(this)).start();
		}
	}
}
