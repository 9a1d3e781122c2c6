/*
 * Opens the editor for one existing address. The receiver at the stored position in the view's
 * address book goes in as the ReceiverInfo extra with action type 200004, and the host activity
 * waits for it under request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class AddressEditClickListener
	implements android.view.View.OnClickListener
{
	private AddressListAdapter adapter;
	/**
	 * Index into the address book's receivers, fixed when the row was bound. It is read again at
	 * click time, so the book must still hold that entry.
	 */
	private int position;

	AddressEditClickListener(AddressListAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).show();
		Intent intent = new Intent(adapter.activity, BaseActivity.class);
		intent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getAddressBook(adapter.view).receivers.get(position));
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 200004;
		intent.putExtra("ActionItem", actionItem);
		adapter.activity.startActivityForResult(intent, 60234);
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).dismiss();
	}
}
