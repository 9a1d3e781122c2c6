package unnamed;

import java.util.ArrayList;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.WeShopOrderCartView;

/**
 * On the UI thread: gives each shop its delivery to the new receiver, puts the new fees in the
 * total in place of the old ones and shows the rows again.
 */
final class ShippingFeeResultRunnable implements Runnable {
	private ShippingFeeLoader loader;
	private ShippingFeeResponse response;

	ShippingFeeResultRunnable(ShippingFeeLoader loader, ShippingFeeResponse response) {
		this.loader = loader;
		this.response = response;
	}

	@Override
	public final void run() {
		WeShopOrderCartView view = loader.owner.cartView;
		// A failed status only shows the server's message. No delivery, total or row changes.
		if (!response.status.success) {
			WeShopOrderCartView.showMessageDialog(view, WeShopOrderCartView.getActivity(view), response.status.message);
			return;
		}
		for (int i = 0; i < WeShopOrderCartView.getData(view).shops.size(); i++) {
			CartShop shop = WeShopOrderCartView.getData(view).shops.get(i);
			for (CartShop sent : response.shops) {
				if (sent.id != shop.id)
					continue;
				// The old fee leaves the total before the new one is added, so each shop's
				// delivery is counted once.
				WeShopOrderCartView.subtractTotal(view, fee(shop.delivery));
				shop.delivery = sent.delivery;
				WeShopOrderCartView.addTotal(view, fee(shop.delivery));
				// Rows match shops by index i. rowItems must keep one list per shop, in the data's
				// order, with the delivery row first.
				CartRow row = (CartRow) ((ArrayList) view.rowItems.get(i)).get(0);
				row.label = WeShopOrderCartView.getActivity(view).getString(R.string.delivery) + (shop.delivery.type == 1 ? "：" + shop.delivery.name : "");
				row.value = shop.delivery.type == 1 ? shop.delivery.fee.format() : shop.delivery.name;
			}
		}
		WeShopOrderCartView.getTotalView(view).setText(WeShopOrderCartView.getCurrency(view) + String.format("%.2f", WeShopOrderCartView.getTotal(view)));
		loader.owner.callback.onRefresh();
	}

	/** What a delivery adds to the total, as the view counts it when it is bound. */
	private static double fee(CartShop.Delivery delivery) {
		// Type 0, or a missing or empty amount, adds nothing. A non-numeric amount throws
		// NumberFormatException.
		return delivery.type > 0 && delivery.fee != null && !delivery.fee.amount.equals("") ? Double.parseDouble(delivery.fee.amount) : 0;
	}
}
