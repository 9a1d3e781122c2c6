/*
 * Toggles one cart row and the run of rows after it, keeping the cart total in step. The clicked
 * row's new selected flag is copied to each following row with a non-null sku. Price times
 * quantity is added or subtracted only for rows whose flag actually changes. Afterwards the
 * select-all icon, the item list in WeShopCartView, the total text and the cart adapter are
 * refreshed.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopCartView;

final class CartCheckClickListener implements View.OnClickListener {

	private CartAdapter adapter;
	private int position;

	CartCheckClickListener(CartAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * Example of a total adjustment: price "12.50" with quantity 2 changes the total by 25.0. When
	 * a shop is deselected only its rows that were selected are subtracted.
	 */
	@Override
	public final void onClick(View v) {
		// 判断当前商铺的选中状态
		if (((CartItem) this.adapter.items.get(this.position)).selected) {
			// 更改当前状态
			adapter.cartView.isSelected.put(this.position, false);
			((CartItem) this.adapter.items.get(this.position)).selected = false;
			// Stops at the first row whose sku is null or at the end of the list; with rows [0 no
			// sku, 1 sku, 2 sku, 3 no sku], clicking row 0 touches only rows 1 and 2.
			for (int i = this.position + 1; i < adapter.getCount()
					&& ((CartItem) adapter.items.get(i)).sku != null; i++) {
				// 更新总价
				if (((CartItem) adapter.items.get(i)).selected) {
					// A price that Double.parseDouble cannot read throws NumberFormatException out
					// of onClick.
					WeShopCartView.setTotalPrice(
							adapter.cartView,
							Double.valueOf(WeShopCartView.getTotalPrice(adapter.cartView)
									.doubleValue()
									- Double.parseDouble(((CartItem) this.adapter.items
											.get(i)).sku.price)
									* ((CartItem) this.adapter.items.get(i)).quantity));
				}
				// 更改当前状态
				adapter.cartView.isSelected.put(i, false);
				((CartItem) adapter.items.get(i)).selected = false;
			}
			// Any deselection means not every row is selected, so the select-all icon is reset
			// here without checking.
			WeShopCartView.getSelectAllIcon(adapter.cartView).setImageDrawable(
					this.adapter.context.getResources().getDrawable(
							2130837699));
		} else {
			// 更改当前状态
			adapter.cartView.isSelected.put(this.position, true);
			((CartItem) this.adapter.items.get(this.position)).selected = true;
			for (int i = this.position + 1; i < adapter.getCount()
					&& ((CartItem) adapter.items.get(i)).sku != null; i++) {
				// 更新总价
				if (!((CartItem) adapter.items.get(i)).selected) {
					WeShopCartView.setTotalPrice(
							adapter.cartView,
							Double.valueOf(WeShopCartView
									.getTotalPrice(adapter.cartView)
									.doubleValue()
									+ Double.parseDouble(((CartItem) this.adapter.items
											.get(i)).sku.price)
									* ((CartItem) this.adapter.items.get(i)).quantity));
				}
				// 更改当前状态
				adapter.cartView.isSelected.put(i, true);
				((CartItem) adapter.items.get(i)).selected = true;
			}
			// Selecting rows swaps the select-all icon only when WeShopCartView reports every row
			// selected; otherwise the icon is left as it is.
			if (WeShopCartView.isAllSelected(adapter.cartView)) {
				WeShopCartView.getSelectAllIcon(adapter.cartView)
						.setImageDrawable(
								adapter.context.getResources().getDrawable(
										2130837659));
			}
		}
		// 更改总价
		WeShopCartView.setItems(adapter.cartView, adapter.items);
		WeShopCartView
				.getTotalPriceView(adapter.cartView)
				.setText(
						""
								+ DensityUtil.format(Math.abs(WeShopCartView
										.getTotalPrice(adapter.cartView)
										.doubleValue())));
		// 刷新当前listview
		WeShopCartView.getCartAdapter().notifyDataSetChanged();
	}

}
