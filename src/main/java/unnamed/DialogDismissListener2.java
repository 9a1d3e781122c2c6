package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2226678.view.WeShopCartView;

/**
 * Dialog button handler that only closes the dialog; the cart view argument is not kept.
 */
public final class DialogDismissListener2 implements DialogInterface.OnClickListener {
	public DialogDismissListener2(WeShopCartView view) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Nothing else happens, and which button was pressed is ignored.
		dialog.dismiss();
	}
}
