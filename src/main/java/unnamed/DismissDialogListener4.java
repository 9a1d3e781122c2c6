/*
 * Dialog button listener that only closes the clicked dialog; the detail page passed to the
 * constructor is not stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

public final class DismissDialogListener4 implements DialogInterface.OnClickListener {
	public DismissDialogListener4(WeShopDetailPageView detailView) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
