/*
 * Shows the fixed cities-load-failure string through the add view's showMessage, reaching the view
 * through the chain failRunnable, task, listener.
 */
package unnamed;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.WeShopReceiverAddressAddView;

final class CityLoadFailToastRunnable implements Runnable
{
	private CityLoadFailRunnable failRunnable;
	CityLoadFailToastRunnable(CityLoadFailRunnable failRunnable)
	{
		this.failRunnable = failRunnable;
	}
	
	public final void run()
	{
		// Runs from the add view's UI handler, so the resource lookup and the message display
		// happen on that handler's thread.
		WeShopReceiverAddressAddView.showMessage(this.failRunnable.task.listener.addView, WeShopReceiverAddressAddView.getActivity(this.failRunnable.task.listener.addView), this.failRunnable.task.listener.addView.getResources().getString(R.string.msg_load_cities_fail));
	}
}
