/*
 * Returns the tapped address to the screen that opened this one. The receiver at the stored
 * position goes into an empty result intent as ReceiverInfo with result code 10002, and the
 * activity finishes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2226678.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class AddressSelectClickListener
	implements android.view.View.OnClickListener
{
	private AddressListAdapter adapter;
	private int position;

	AddressSelectClickListener(AddressListAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v)
	{
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).show();
		Intent intent = new Intent();
		intent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getAddressBook(adapter.view).receivers.get(position));
		// 10002 is one of the two result codes the cart's receiver callback accepts.
		adapter.activity.setResult(10002, intent);
		adapter.activity.finish();
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).dismiss();
	}
}
