/*
 * Runs on the UI thread once the cart is loaded. It stores the rows in the view, then rebuilds the
 * per-position check map and the totals from them. Last, it replaces the list's adapter and closes
 * any open dialog.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.WeShopCartView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the cart's rows on the UI thread: their checks, the total of the checked goods and a new
 * adapter; an emptied cart shows the empty-cart text.
 */
public final class CartUpdateTask implements Runnable {
	private WeShopCartView view;

	public CartUpdateTask(WeShopCartView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		ArrayList items = WeShopCartView.setItems(view, WeShopCartView.getCartInfo(view).items);
		HashMap selected = new HashMap();
		double total = 0;
		int count = 0;
		for (int i = 0; i < items.size(); i++) {
			CartItem item = (CartItem) items.get(i);
			selected.put(i, item.selected);
			// Only goods rows have a sku. Every goods row adds to the count, checked or not, but
			// only checked rows add to the total (sku price times quantity). For example, a
			// checked row priced "12.5" with quantity 2 adds 25.
			if (item.sku != null) {
				count += item.quantity;
				total += item.selected ? Double.parseDouble(item.sku.price) * item.quantity : 0;
			}
		}
		view.setIsSelected(selected);
		WeShopCartView.setTotalPrice(view, total);
		WeShopCartView.setItemCount(view, count);
		WeShopCartView.getTotalPriceView(view).setText(DensityUtil.format(total));
		// An empty cart always shows the unchecked icon, whatever isAllSelected reports.
		WeShopCartView.getSelectAllIcon(view).setImageResource(items.size() > 0 && WeShopCartView.isAllSelected(view) ? R.drawable.check_true : R.drawable.check_false);
		WeShopCartView.getListView(view).setAdapter(WeShopCartView.setCartAdapter(new CartAdapter(view, items)));
		view.findViewById(R.id.emptyCart).setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
		view.findViewById(R.id.confirmOrderLayout).setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
		if (WeShopCartView.getDialog(view) != null)
			WeShopCartView.getDialog(view).dismiss();
	}
}
