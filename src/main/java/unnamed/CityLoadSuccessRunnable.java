/*
 * Shows the server's status message through the add view's showMessage; CityLoadTask2 posts it to
 * the UI handler when the city-list response reports failure.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopReceiverAddressAddView;

final class CityLoadSuccessRunnable implements Runnable
{
	private CityListResponse result;
	private CityLoadTask2 task;
	CityLoadSuccessRunnable(CityLoadTask2 task, CityListResponse result)
	{
		this.task = task;
		this.result = result;
	}
	
	public final void run()
	{
		WeShopReceiverAddressAddView.showMessage(task.listener.addView, WeShopReceiverAddressAddView.getActivity(task.listener.addView), result.status.message);
	}
}
