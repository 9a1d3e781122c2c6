/*
 * Handles clicks on the secondary spec buttons, mirroring the primary-spec listener with the roles
 * swapped. A click either unchecks the clicked button or checks it alone and records its index as
 * the secondary spec index. With a secondary choice, primary buttons whose combination has no SKU
 * are disabled. When a primary spec is also chosen, stock, quantity cap, unit price, total and SKU
 * id come from that SKU. With no secondary choice, the base price, a 99999 cap and SKU id -1
 * apply.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.component.MyBorderTextView;
import cn.ralrotra.client2226678.view.WeShopDetailPageView;

public final class SkuSingleSelectionListener implements View.OnClickListener {
	private WeShopDetailPageView detailView;
	
	public SkuSingleSelectionListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}
	
	@Override
	public final void onClick(View view) {
		MyBorderTextView clicked = (MyBorderTextView) view;
		
		// Unchecking clears only the secondary index and the stock text, then re-enables every
		// primary button; the primary index stays as it was.
		if (clicked.isChecked()) {
			clicked.setChecked(false);
			WeShopDetailPageView.setSecondarySpecIndex(this.detailView, -1);
			WeShopDetailPageView.getStockText(this.detailView).setText("");
			clicked.invalidate();
			for (MyBorderTextView specView : WeShopDetailPageView.getPrimarySpecViews(this.detailView)) {
				specView.setEnabled(true);
			}
		} else {
			for (int i = 0; i < WeShopDetailPageView.getSecondarySpecViews(this.detailView).length; i++) {
				if (view != WeShopDetailPageView.getSecondarySpecViews(this.detailView)[i]) {
					WeShopDetailPageView.getSecondarySpecViews(this.detailView)[i].setChecked(false);
					WeShopDetailPageView.getSecondarySpecViews(this.detailView)[i].invalidate();
				} else {
					WeShopDetailPageView.getSecondarySpecViews(this.detailView)[i].setChecked(true);
					WeShopDetailPageView.setSecondarySpecIndex(this.detailView,i);
					WeShopDetailPageView.getSecondarySpecViews(this.detailView)[i].invalidate();
				}
			}
		}

		if (WeShopDetailPageView.getSecondarySpecIndex(this.detailView) != -1) {
			int j;
			for (int i = 0; i < WeShopDetailPageView.getItemInfo(this.detailView).goods.firstSpecValues.size(); i++) {
				// Slots are primary index * secondary count + secondary index, so a fixed
				// secondary index walks one column. Example: with 3 secondary values and secondary
				// index 2, slots 2, 5, 8 and so on are checked, one per primary value.
				if (WeShopDetailPageView.getItemInfo(this.detailView).goods.skus[(i * WeShopDetailPageView.getItemInfo(this.detailView).goods.secondSpecValues.size() + WeShopDetailPageView.getSecondarySpecIndex(this.detailView))] == null) {
					WeShopDetailPageView.getPrimarySpecViews(this.detailView)[i].setEnabled(false);
				} else {
					WeShopDetailPageView.getPrimarySpecViews(this.detailView)[i].setEnabled(true);
				}
			}

			// Only with both specs chosen is a single SKU known; stock, price and SKU id are all
			// read from that one slot.
			if (WeShopDetailPageView.getPrimarySpecIndex(this.detailView) != -1) {
				j = WeShopDetailPageView.getItemInfo(this.detailView).goods.skus[(WeShopDetailPageView.getPrimarySpecIndex(this.detailView) * WeShopDetailPageView.getItemInfo(this.detailView).goods.secondSpecValues.size() + WeShopDetailPageView.getSecondarySpecIndex(this.detailView))].stock;
				// The # in the resource string becomes the stock; for example, stock 7 shows 7 and
				// also caps the quantity range at 7.
				WeShopDetailPageView.getStockText(this.detailView).setText(WeShopDetailPageView.getActivity(this.detailView).getString(2131165576).replace("#", String.valueOf(j)));
				WeShopDetailPageView.getQuantityRange(this.detailView).setMax(j);
				WeShopDetailPageView.setUnitPrice(this.detailView, Double.parseDouble(WeShopDetailPageView.getItemInfo(this.detailView).goods.skus[(WeShopDetailPageView.getPrimarySpecIndex(this.detailView) * WeShopDetailPageView.getItemInfo(this.detailView).goods.secondSpecValues.size() + WeShopDetailPageView.getSecondarySpecIndex(this.detailView))].price));
				WeShopDetailPageView.getTotalPriceText(this.detailView).setText(WeShopDetailPageView.getItemInfo(this.detailView).goods.price.symbol + String.format("%.2f", new Object[] { Double.valueOf(WeShopDetailPageView.getUnitPrice(this.detailView) * WeShopDetailPageView.getQuantityRange(this.detailView).getValue()) }));
				WeShopDetailPageView.setSelectedSkuId(this.detailView, WeShopDetailPageView.getItemInfo(this.detailView).goods.skus[(WeShopDetailPageView.getPrimarySpecIndex(this.detailView) * WeShopDetailPageView.getItemInfo(this.detailView).goods.secondSpecValues.size() + WeShopDetailPageView.getSecondarySpecIndex(this.detailView))].skuId);
			}
		} else {
			// With no secondary spec chosen, the SKU id returns to -1 even if a primary spec is
			// still checked, and the unit price falls back to the item's base price.
			WeShopDetailPageView.getQuantityRange(this.detailView).setMax(99999);
			WeShopDetailPageView.setUnitPrice(this.detailView, Double.parseDouble(WeShopDetailPageView.getItemInfo(this.detailView).goods.price.value));
			WeShopDetailPageView.getTotalPriceText(this.detailView).setText(WeShopDetailPageView.getItemInfo(this.detailView).goods.price.symbol + String.format("%.2f", new Object[] { Double.valueOf(WeShopDetailPageView.getUnitPrice(this.detailView) * WeShopDetailPageView.getQuantityRange(this.detailView).getValue()) }));
			WeShopDetailPageView.setSelectedSkuId(this.detailView, -1L);
		}
	}
}
