/*
 * Holds the text views of an order summary block: total, quantity, freight, discount and amount to
 * pay.
 */
package unnamed;

import android.widget.TextView;

final class SummaryViewHolder
{
  TextView totalView;
  TextView quantityView;
  TextView freightView;
  TextView discountView;
  TextView payView;

  SummaryViewHolder(OrderDetailAdapter adapter)
  {
  }
}
