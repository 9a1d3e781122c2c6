package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View references for one item row, filled in by the caller.
 */
final class ItemViewHolder3
{
  ImageView imageView;
  TextView firstActionView;
  TextView priceView;
  TextView statusView;
  TextView secondActionView;
  TextView titleView;
  TextView detailView;
  TextView countView;

  /**
   * The adapter argument is accepted but not stored.
   */
  ItemViewHolder3(OrderDetailAdapter adapter)
  {
  }
}
