/*
 * Shows the server's message from a failed order submit in a message dialog. The submit task posts
 * this through the cart view's handler.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopOrderCartView;

final class SubmitResultRunnable
	implements Runnable
{
	private CartSubmitTask submitTask;
	private SubmitResponse response;

	SubmitResultRunnable(CartSubmitTask submitTask, SubmitResponse response)
	{
		this.submitTask = submitTask;
		this.response = response;
	}

	@Override
	public final void run()
	{
		WeShopOrderCartView.showMessageDialog(submitTask.starter.parent.cartView, WeShopOrderCartView.getActivity(submitTask.starter.parent.cartView), response.status.message);
	}
}
