/*
 * Shows the status message of a SaveResult through the add view's showMessage; SaveAddressTask
 * posts it when adding a new address returns a failed status.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopReceiverAddressAddView;

final class SaveSuccessRunnable implements Runnable
{
	private SaveResult result;
	private SaveAddressTask task;
	SaveSuccessRunnable(SaveAddressTask task, SaveResult result)
	{
		this.task = task;
		this.result = result;
	}
	
	public final void run()
	{
		WeShopReceiverAddressAddView.showMessage(task.listener.addView, WeShopReceiverAddressAddView.getActivity(task.listener.addView), this.result.status.message);
	}
}
