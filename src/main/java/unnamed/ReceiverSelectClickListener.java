/*
 * Lets the user pick the cart's receiver. With no saved address, it goes straight to the
 * new-address editor with action type 211 and IsFirst true. Otherwise it loads the address book on
 * a new thread and opens the chooser from there.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.view.WeShopOrderCartView;

public final class ReceiverSelectClickListener
	implements android.view.View.OnClickListener
{
	final WeShopOrderCartView cartView;

	public ReceiverSelectClickListener(WeShopOrderCartView cartView)
	{
		this.cartView = cartView;
	}

	@Override
	public final void onClick(View view)
	{
		// The dialog is shown on both paths. The first path dismisses it here, and the second
		// leaves that to the loader.
		WeShopOrderCartView.getLoadingDialog(cartView).show();
		if(!WeShopOrderCartView.getData(cartView).hasAddress) {
			Intent intent = new Intent(WeShopOrderCartView.getActivity(cartView), BaseActivity.class);
			intent.putExtra("IsModify", false);
			intent.putExtra("IsFirst", true);
			ActionItem actionItem = new ActionItem();
			actionItem.actionType = 211;
			intent.putExtra("ActionItem", actionItem);
			WeShopOrderCartView.getActivity(cartView).startActivityForResult(intent, 60234);
			WeShopOrderCartView.getLoadingDialog(cartView).dismiss();
		} else {
			(new Thread(new ReceiverInfoLoader(this))).start();
		}
	}
}
