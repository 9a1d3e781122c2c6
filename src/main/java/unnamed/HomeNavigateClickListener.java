/*
 * Goes back to the app's main activity from the my-order screen, reusing an existing instance
 * instead of stacking a new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2226678.main;
import cn.ralrotra.client2226678.view.WeShopMyOrderView;

public final class HomeNavigateClickListener
  implements View.OnClickListener
{
  private WeShopMyOrderView view;

  public HomeNavigateClickListener(WeShopMyOrderView paramWeShopMyOrder)
  {
    this.view = paramWeShopMyOrder;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(WeShopMyOrderView.getActivity(this.view), main.class);
    // CLEAR_TOP finishes the activities above an existing main instance, and SINGLE_TOP hands that
    // instance the intent instead of recreating it.
    localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    localIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    WeShopMyOrderView.getActivity(this.view).startActivity(localIntent);
  }
}
