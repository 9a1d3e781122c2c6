/*
 * Dialog button listener that dismisses the dialog whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2226678.view.WeShopCommentListView;

public final class DismissDialogListener2 implements
		DialogInterface.OnClickListener {

	public DismissDialogListener2(WeShopCommentListView listView) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
