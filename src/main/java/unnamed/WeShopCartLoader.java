/*
 * Fetches the cart list and, on a successful status, stores it in the cart view and refreshes the
 * list. An unsuccessful status is shown in an alert whose button only dismisses it.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2226678.view.WeShopCartView;

/**
 * 获取购物车信息
 * 
 * 
 */
public final class WeShopCartLoader implements Runnable {
	private WeShopCartView cartView;
	public WeShopCartLoader(WeShopCartView cartView) {
		this.cartView = cartView;
	}

	@Override
	public final void run() {
		try {
			CartResponse cartResponse = ImageUrlBuilder.loadCartList(WeShopCartView.getActivity(cartView));
			if (cartResponse.status.success == true) {

				WeShopCartView.setCartInfo(cartView,cartResponse);
				WeShopCartView.updateList(cartView);
			} else {
				new AlertDialog.Builder(WeShopCartView.getActivity(cartView))
						.setIcon(2130837650)
						.setTitle(2131165222)
						.setMessage(cartResponse.status.message)
						.setNeutralButton(2131165223,
								new DismissDialogListener(this)).show();
			}
		} catch (Exception e) {
			// Any exception from loading or updating is only printed, and the view keeps its
			// previous cart state.
			e.printStackTrace();
		}

	}

}
