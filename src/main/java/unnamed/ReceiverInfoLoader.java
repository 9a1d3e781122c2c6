/*
 * Runs on a worker thread when the cart already has addresses. It loads the address book and opens
 * the host activity with action type 210 and the book as ReceiverInfo, waiting under request code
 * 60234.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.view.WeShopOrderCartView;

final class ReceiverInfoLoader
	implements Runnable
{
	private ReceiverSelectClickListener owner;

	ReceiverInfoLoader(ReceiverSelectClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		try {
			AddressBook receiverInfoBook = ImageUrlBuilder.loadAddressBook(WeShopOrderCartView.getActivity(owner.cartView));
			Intent intent = new Intent(WeShopOrderCartView.getActivity(owner.cartView), BaseActivity.class);
			ActionItem actionItem = new ActionItem();
			actionItem.actionType = 210;
			intent.putExtra("ReceiverInfo", receiverInfoBook);
			intent.putExtra("ActionItem", actionItem);
			WeShopOrderCartView.getActivity(owner.cartView).startActivityForResult(intent, 60234);
			WeShopOrderCartView.getLoadingDialog(owner.cartView).dismiss();
		}
		catch(Exception exception) {
			exception.printStackTrace();
			// The loading dialog shown by the click is dismissed on both paths, so a failed load
			// does not leave it open.
			WeShopOrderCartView.getLoadingDialog(owner.cartView).dismiss();
		}
	}
}
