/*
 * Caches the image and text views of one order row. The holder is kept in the row's tag for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2226678.view.WeShopMyOrderView;

public final class OrderItemHolder
{
	ImageView imageView;
	TextView actionButton1, actionButton2, countText, detailText, statusText, subtitleText, titleText;

	OrderItemHolder(WeShopMyOrderView view)
	{
	}
}
