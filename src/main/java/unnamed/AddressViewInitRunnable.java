/*
 * Wires up the address management view: the add button gets its listener, and the list gets a new
 * adapter bound to the view and its activity.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopReceiverAddressMgtView;

public final class AddressViewInitRunnable
	implements Runnable {

	/**
	 * Read by the add-button listener to reach the view's dialog and activity.
	 */
	final WeShopReceiverAddressMgtView view;

	public AddressViewInitRunnable(WeShopReceiverAddressMgtView weShopReceiverAddressMgtView)
	{
		view = weShopReceiverAddressMgtView;
	}

	@Override
	public final void run()
	{
		WeShopReceiverAddressMgtView.getAddButton(view).setOnClickListener(new AddAddressClickListener(this));
		AddressListAdapter adapter = new AddressListAdapter(view, WeShopReceiverAddressMgtView.getActivity(view));
		WeShopReceiverAddressMgtView.getListView(view).setAdapter(adapter);
	}
}
