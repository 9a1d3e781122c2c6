/*
 * Dialog click handler with an empty body, for buttons whose only effect is the dialog closing
 * itself.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2226678.view.WeShopReceiverAddressAddView;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener
{
	public NoOpDialogClickListener(WeShopReceiverAddressAddView view) {}
	
	public final void onClick(DialogInterface dialog, int which) {}
}
