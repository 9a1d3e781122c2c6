/*
 * Worker-thread step of OrderSubmitClickListener: it loads the address book and opens a
 * BaseActivity with action 210 carrying it under "ReceiverInfo". It uses request code 60234 so
 * that OrderSubmitResultListener handles the reply. The loading dialog is dismissed from this
 * thread after success or failure, and a failure is only logged.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.view.WeShopOrderSubmitView;

final class ReceiverInfoLoader2 implements Runnable {
	private OrderSubmitClickListener parent;
	
	ReceiverInfoLoader2(OrderSubmitClickListener parent){
		this.parent = parent;
	}

	@Override
	public final void run() {
        try {
			AddressBook addressBook = ImageUrlBuilder.loadAddressBook(WeShopOrderSubmitView.getActivity(parent.view));
			Intent intent = new Intent(WeShopOrderSubmitView.getActivity(parent.view),BaseActivity.class);
            ActionItem item = new ActionItem();
            item.actionType = 210;
            intent.putExtra("ReceiverInfo", addressBook);
            intent.putExtra("ActionItem", item);
          
            WeShopOrderSubmitView.getActivity(parent.view).startActivityForResult(intent, 60234);
            WeShopOrderSubmitView.getLoadingDialog(parent.view).dismiss();
		} catch (Exception e) {
			e.printStackTrace();
			WeShopOrderSubmitView.getLoadingDialog(parent.view).dismiss();
		}
	}
}
