/*
 * Shows the failure message of an update ApiResult through the add view's showMessage;
 * SaveAddressTask posts it to the UI handler when an edit save fails.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopReceiverAddressAddView;

final class SaveFailRunnable implements Runnable
{
	private ApiResult result;
	private SaveAddressTask task;
	
	SaveFailRunnable(SaveAddressTask task, ApiResult result)
	{
		this.task = task;
		this.result = result;
	}
	
	public final void run()
	{
		WeShopReceiverAddressAddView.showMessage(task.listener.addView, WeShopReceiverAddressAddView.getActivity(task.listener.addView), result.message);
	}
}
