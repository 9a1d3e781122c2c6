/*
 * Posts CityLoadFailToastRunnable to the add view's UI handler; CityLoadTask2 posts this when the
 * response has no city list.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopReceiverAddressAddView;

final class CityLoadFailRunnable implements Runnable
{
	final CityLoadTask2 task;
	CityLoadFailRunnable(CityLoadTask2 task)
	{
		this.task = task;
	}
	
	public final void run()
	{
		WeShopReceiverAddressAddView.getUiHandler(task.listener.addView).post(new CityLoadFailToastRunnable(this));
	}
}
