/*
 * On click, passes the cartAction from the cart view's data to the action launcher, together with
 * the view's activity and no extra argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopOrderCartView;

public final class CartLinkClickListener
	implements android.view.View.OnClickListener
{
	private WeShopOrderCartView cartView;
	
	public CartLinkClickListener(WeShopOrderCartView cartView)
	{
		this.cartView = cartView;
	}
	
	@Override
	public final void onClick(View view)
	{
		ActionLauncher.startAction(WeShopOrderCartView.getActivity(cartView), WeShopOrderCartView.getData(cartView).cartAction, null);
	}
}
