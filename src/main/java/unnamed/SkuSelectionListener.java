/*
 * Handles clicks on the primary spec buttons and keeps the selection, the secondary buttons and
 * the price display in step. A click either unchecks the clicked button or checks it alone and
 * records its index. With a primary choice, secondary buttons whose combination has no SKU are
 * disabled. Once the choice is complete, stock, quantity cap, unit price, total and SKU id come
 * from that SKU. Without a primary choice, the item's base price, a 99999 cap and SKU id -1 apply.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.component.MyBorderTextView;
import cn.ralrotra.client2226678.view.WeShopDetailPageView;

public final class SkuSelectionListener implements View.OnClickListener {
	private WeShopDetailPageView detailView;
	
	public SkuSelectionListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}
	
	@Override
	public final void onClick(View view) {
		MyBorderTextView clicked = (MyBorderTextView) view;
		
		// Unchecking resets the primary index and SKU id to -1 and clears the stock text; every
		// secondary button is re-enabled because no primary spec restricts them any more.
		if (clicked.isChecked()) {
			clicked.setChecked(false);
			WeShopDetailPageView.setPrimarySpecIndex(this.detailView,-1);
			WeShopDetailPageView.setSelectedSkuId(this.detailView, -1L);
			WeShopDetailPageView.getStockText(this.detailView).setText("");
			clicked.invalidate();
			if (WeShopDetailPageView.getItemInfo(this.detailView).goods.hasSecondSpec) {
				for (MyBorderTextView specView : WeShopDetailPageView.getSecondarySpecViews(this.detailView)) {
					specView.setEnabled(true);
				}
			}
		} else {
			// Walking every primary button enforces a single choice: only the clicked view,
			// compared by identity, ends up checked, and its position becomes the primary index.
			for (int i = 0; i < WeShopDetailPageView.getPrimarySpecViews(this.detailView).length; i++) {
				if (view != WeShopDetailPageView.getPrimarySpecViews(this.detailView)[i]) {
					WeShopDetailPageView.getPrimarySpecViews(this.detailView)[i].setChecked(false);
					WeShopDetailPageView.getPrimarySpecViews(this.detailView)[i].invalidate();
				} else {
					WeShopDetailPageView.getPrimarySpecViews(this.detailView)[i].setChecked(true);
					WeShopDetailPageView.setPrimarySpecIndex(this.detailView, i);
					WeShopDetailPageView.getPrimarySpecViews(this.detailView)[i].invalidate();
				}
			}
		}

		// the SKU table is laid out row by row: primary index * secondary count + secondary index
		if (WeShopDetailPageView.getPrimarySpecIndex(this.detailView) != -1) {
			int j;
			if (WeShopDetailPageView.getItemInfo(this.detailView).goods.hasSecondSpec) {
				for (j = 0; j < WeShopDetailPageView.getItemInfo(this.detailView).goods.secondSpecValues.size(); j++) {
					// A null slot means that primary and secondary pair has no SKU, so its
					// secondary button is disabled. Example: with 3 secondary values and primary
					// index 1, slots 3, 4 and 5 are checked.
					if (WeShopDetailPageView.getItemInfo(this.detailView).goods.skus[(WeShopDetailPageView.getPrimarySpecIndex(this.detailView) * WeShopDetailPageView.getItemInfo(this.detailView).goods.secondSpecValues.size() + j)] == null) {
						WeShopDetailPageView.getSecondarySpecViews(this.detailView)[j].setEnabled(false);
					} else {
						WeShopDetailPageView.getSecondarySpecViews(this.detailView)[j].setEnabled(true);
					}
				}
			}

			// A SKU is fully chosen when a secondary spec is picked or the item has none; without
			// a second spec the row width is 1 and the column is 0, so the slot is just the
			// primary index.
			if ((WeShopDetailPageView.getSecondarySpecIndex(this.detailView) != -1) || (!WeShopDetailPageView.getItemInfo(this.detailView).goods.hasSecondSpec)) {
				// Example: primary 2 and secondary 1 with four secondary values give slot 2*4+1 =
				// 9; the same slot supplies stock, price and SKU id below.
				j = WeShopDetailPageView.getItemInfo(this.detailView).goods.skus[(WeShopDetailPageView.getPrimarySpecIndex(this.detailView) * (WeShopDetailPageView.getItemInfo(this.detailView).goods.hasSecondSpec ? WeShopDetailPageView.getItemInfo(this.detailView).goods.secondSpecValues.size() : 1) + (WeShopDetailPageView.getItemInfo(this.detailView).goods.hasSecondSpec ? WeShopDetailPageView.getSecondarySpecIndex(this.detailView) : 0))].stock;
				
				// The # in the string resource becomes the stock number, and that number also
				// becomes the quantity range's maximum.
				WeShopDetailPageView.getStockText(this.detailView).setText(WeShopDetailPageView.getActivity(this.detailView).getString(2131165576).replace("#", String.valueOf(j)));
				WeShopDetailPageView.getQuantityRange(this.detailView).setMax(j);
				WeShopDetailPageView.setUnitPrice(this.detailView, Double.parseDouble(WeShopDetailPageView.getItemInfo(this.detailView).goods.skus[(WeShopDetailPageView.getPrimarySpecIndex(this.detailView) * (WeShopDetailPageView.getItemInfo(this.detailView).goods.hasSecondSpec ? WeShopDetailPageView.getItemInfo(this.detailView).goods.secondSpecValues.size() : 1) + (WeShopDetailPageView.getItemInfo(this.detailView).goods.hasSecondSpec ? WeShopDetailPageView.getSecondarySpecIndex(this.detailView) : 0))].price));
				// The total is unit price times current quantity, formatted to two decimals after
				// the item's currency symbol; for example, 19.9 times 3 shows 59.70.
				WeShopDetailPageView.getTotalPriceText(this.detailView).setText(WeShopDetailPageView.getItemInfo(this.detailView).goods.price.symbol + String.format("%.2f", new Object[] { Double.valueOf(WeShopDetailPageView.getUnitPrice(this.detailView) * WeShopDetailPageView.getQuantityRange(this.detailView).getValue()) }));
				WeShopDetailPageView.setSelectedSkuId(this.detailView, WeShopDetailPageView.getItemInfo(this.detailView).goods.skus[(WeShopDetailPageView.getPrimarySpecIndex(this.detailView) * (WeShopDetailPageView.getItemInfo(this.detailView).goods.hasSecondSpec ? WeShopDetailPageView.getItemInfo(this.detailView).goods.secondSpecValues.size() : 1) + (WeShopDetailPageView.getItemInfo(this.detailView).goods.hasSecondSpec ? WeShopDetailPageView.getSecondarySpecIndex(this.detailView) : 0))].skuId);
			}
		} else {
			// Without a primary spec, the quantity cap goes to 99999 and the unit price is parsed
			// from the item's own price text.
			WeShopDetailPageView.getQuantityRange(this.detailView).setMax(99999);
			WeShopDetailPageView.setUnitPrice(this.detailView, Double.parseDouble(WeShopDetailPageView.getItemInfo(this.detailView).goods.price.value));
			WeShopDetailPageView.getTotalPriceText(this.detailView).setText(WeShopDetailPageView.getItemInfo(this.detailView).goods.price.symbol + String.format("%.2f", new Object[] { Double.valueOf(WeShopDetailPageView.getUnitPrice(this.detailView) * WeShopDetailPageView.getQuantityRange(this.detailView).getValue()) }));
			WeShopDetailPageView.setSelectedSkuId(this.detailView, -1L);
		}
	}
}
