package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2226678.view.WeShopCartView;

/** ViewHolder for shopping cart list item */
public final class CartItemHolder {

	/** Name view */
	TextView nameText;

	/** Photo view */
	ImageView avatarIcon;

	/** Price view */
	TextView priceText;

	/** Content view */
	TextView contentText;

	/** Check box icon view */
	ImageView selectIcon;

	/** Delete view */
	TextView deleteText;

	/** Time view */
	TextView timeText;

	/** Count view */
	TextView countText;

	/** Rating view */
	TextView ratingText;

	/**
	 * Instantiates a new cart item holder.
	 * 
	 * @param cartView
	 *            cart view
	 */
	CartItemHolder(WeShopCartView cartView) {
	}

}
