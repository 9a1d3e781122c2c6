/*
 * Dialog button handler that only dismisses its dialog; the view given to the constructor is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2226678.view.WeShopOrderSubmitView;

public final class OrderSubmitDialogDismissListener implements
		DialogInterface.OnClickListener {
	public OrderSubmitDialogDismissListener(WeShopOrderSubmitView view){
	}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	dialog.dismiss();
    }
}
