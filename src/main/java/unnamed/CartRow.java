package unnamed;

import cn.ralrotra.client2226678.view.WeShopOrderCartView;

/**
 * One line under a shop's goods in the order: its delivery or one of its promotion rules, as a
 * label and a value.
 */
public final class CartRow {
	public long shopId;
	public String label;
	public String value;

	/**
	 * Fields start as null or 0; the caller fills them in.
	 */
	public CartRow(WeShopOrderCartView view) {
	}
}
