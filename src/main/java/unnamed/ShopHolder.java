package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client2226678.view.WeShopOrderCartView;

/**
 * A shop of the order with the note the buyer writes to its seller; it watches the note's box.
 */
public final class ShopHolder implements TextWatcher {
	public long shopId;
	public String comment = "";

	/**
	 * The view argument is not kept.
	 */
	public ShopHolder(WeShopOrderCartView view) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Each edit replaces the whole note, so comment holds the box's latest text.
		comment = s.toString();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
