/*
 * Holds the views of one message-list row so MessageListAdapter can rebind a recycled row without
 * repeated lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2226678.view.WeShopMessageLastListView;

public final class MessageViewHolder2
{
  ImageView avatarView;
  TextView badgeView;
  TextView titleView;
  TextView contentView;
  TextView timeView;

  /**
   * The screen argument is not stored.
   */
  MessageViewHolder2(WeShopMessageLastListView paramWeShopMessageLast)
  {
  }
}
