/*
 * Reloads the cart when an activity started with request code 60123 returns result code 10009; all
 * other results are ignored.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client2226678.view.WeShopCartView;

public final class WeShopCartActivityResultHandler implements
		ActivityResultCallback {
	private WeShopCartView cartView;
	public WeShopCartActivityResultHandler(WeShopCartView cartView) {
		this.cartView = cartView;
	}

	@Override
	public final void handleResult(int requestCode, int resultCode, Intent data) {
		if ((requestCode == 60123) && (resultCode == 10009)) {
			WeShopCartView.loadCart(cartView);
		}
	}

}
