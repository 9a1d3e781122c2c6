/*
 * Caches one history row's photo, time title, content and action picture views; the adapter fills
 * them and keeps the holder in the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2226678.view.WeShopMessageHistroyListView;

public final class MessageViewHolder {
    ImageView photo;
    TextView titleView;
    TextView contentView;
    ImageView actionView;

    MessageViewHolder(WeShopMessageHistroyListView view) {
    }
}
