/*
 * Fetches the address book through the view's activity. On success it stores the book on the
 * management view before asking the view to reload, so the list adapter, which reads the book from
 * the view, sees the new entries.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.WeShopReceiverAddressMgtView;

/**
 * Reloads the address list, and shows a dialog when the request fails.
 */
public final class AddressCheckRunnable
	implements Runnable
{
	private WeShopReceiverAddressMgtView view;

	public AddressCheckRunnable(WeShopReceiverAddressMgtView view)
	{
		this.view = view;
	}

	@Override
	public final void run()
	{
		try {
			AddressBook addressBook = ImageUrlBuilder.loadAddressBook(WeShopReceiverAddressMgtView.getActivity(view));
			if(addressBook.status.success) {
				WeShopReceiverAddressMgtView.setAddressBook(view, addressBook);
				WeShopReceiverAddressMgtView.reload(view);
			} else {
				(new AlertDialog.Builder(WeShopReceiverAddressMgtView.getActivity(view))).setIcon(R.drawable.weshop_receiver).setTitle(R.string.weshop_receiver_management).setMessage(addressBook.status.message).setNeutralButton(R.string.weshop_receiver_message_confirm, new DismissDialogListener5(this)).show();
			}
		}
		catch(Exception exception) {
			// A failure here is only logged, and no dialog is shown for it.
			exception.printStackTrace();
		}
	}
}
