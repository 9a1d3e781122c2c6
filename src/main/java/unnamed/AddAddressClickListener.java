/*
 * Opens the address editor for a new entry when the add button is pressed. It shows the view's
 * progress dialog, starts the host activity with action type 211 and with IsModify and IsFirst
 * both false, then dismisses the dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.view.WeShopReceiverAddressMgtView;

final class AddAddressClickListener
	implements android.view.View.OnClickListener {
	private AddressViewInitRunnable owner;

	AddAddressClickListener(AddressViewInitRunnable owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View view)
	{
		WeShopReceiverAddressMgtView.getProgressDialog(owner.view).show();
		Intent intent = new Intent(WeShopReceiverAddressMgtView.getActivity(owner.view), BaseActivity.class);
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 211;
		intent.putExtra("IsModify", false);
		intent.putExtra("IsFirst", false);
		intent.putExtra("ActionItem", actionItem);
		// The editor's result comes back under request code 60234. The dialog is dismissed as soon
		// as the launch call returns, not when the editor closes.
		WeShopReceiverAddressMgtView.getActivity(owner.view).startActivityForResult(intent, 60234);
		WeShopReceiverAddressMgtView.getProgressDialog(owner.view).dismiss();
	}
}
