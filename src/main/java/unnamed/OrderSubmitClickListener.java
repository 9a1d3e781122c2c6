/*
 * Handles a click on the order screen after showing the loading dialog. When the receiver status
 * failed, it opens a BaseActivity with action 211 and marks it as the first, unmodified entry.
 * Otherwise it fetches the address book on a worker thread through ReceiverInfoLoader2.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.view.WeShopOrderSubmitView;

public final class OrderSubmitClickListener implements View.OnClickListener {
	final WeShopOrderSubmitView view;
	
	public OrderSubmitClickListener(WeShopOrderSubmitView view)
	{
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		WeShopOrderSubmitView.getLoadingDialog(view).show();
		if(!WeShopOrderSubmitView.getReceiverStatus(view).success)
		{
	        Intent intent = new Intent(WeShopOrderSubmitView.getActivity(view),BaseActivity.class);
	        intent.putExtra("IsModify", false);
	        intent.putExtra("IsFirst", true);
	        ActionItem item = new ActionItem();
	        item.actionType = 211;
	        intent.putExtra("ActionItem", item);
	        // Both branches end in request code 60234, which OrderSubmitResultListener checks.
	        WeShopOrderSubmitView.getActivity(view).startActivityForResult(intent, 60234);
	        WeShopOrderSubmitView.getLoadingDialog(view).dismiss();
		}
		else{
			new Thread(new ReceiverInfoLoader2(this)).start();
		}
	}
}
