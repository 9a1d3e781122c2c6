/*
 * Recomputes the total price text whenever the quantity changes: the quantity range's value times
 * the unit price, formatted to two decimals after the goods' currency symbol.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

/**
 * Update price according to count changes. 
 */
public final class PriceUpdateListener implements OnCountChangeListener
{
	public PriceUpdateListener(WeShopDetailPageView view)
	{
		this.view = view;
	}
	
	/**
	 * The argument is not used; for example, a quantity of 3 at a unit price of 12.5 gives the
	 * symbol followed by 37.50.
	 */
	@Override
	public void onCountChange(int price) 
	{	
		WeShopDetailPageView.getTotalPriceText(view).setText(WeShopDetailPageView.getItemInfo(view).goods.price.symbol+String.format("%.2f", Double.valueOf(WeShopDetailPageView.getQuantityRange(this.view).getValue()*WeShopDetailPageView.getUnitPrice(this.view))));
	}

	/**
	 * control the current detail page view.
	 */
	private WeShopDetailPageView view;
}
