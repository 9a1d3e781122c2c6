package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2226678.view.WeShopOrderCartView;

/**
 * Dialog button handler that only closes the dialog; the view argument is not kept.
 */
public final class MessageDialogListener implements DialogInterface.OnClickListener {
	public MessageDialogListener(WeShopOrderCartView view) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Whichever button was pressed, the dialog is only dismissed.
		dialog.dismiss();
	}
}
