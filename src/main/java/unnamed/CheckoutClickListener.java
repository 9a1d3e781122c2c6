/*
 * Starts checkout only once a receiver is set on the cart data. It shows the loading dialog and
 * posts a checkout starter to the view's handler. With no receiver it shows a prompt in a message
 * dialog instead.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopOrderCartView;

public final class CheckoutClickListener
	implements android.view.View.OnClickListener {
	final WeShopOrderCartView cartView;

	public CheckoutClickListener(WeShopOrderCartView cartView)
	{
		this.cartView = cartView;
	}
	
	@Override
	public final void onClick(View view)
	{
		if(WeShopOrderCartView.getData(cartView).receiver != null)
		{
			WeShopOrderCartView.getLoadingDialog(cartView).show();
			WeShopOrderCartView.getHandler(cartView).post(new CheckoutStarter(this));
		} else
		{
			WeShopOrderCartView.showMessageDialog(cartView, WeShopOrderCartView.getActivity(cartView), "请填写收货地址！");
		}
	}
}
