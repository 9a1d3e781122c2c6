/*
 * Dialog button listener that does nothing on click, leaving the dialog's default handling as the
 * only effect.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2226678.BaseActivity;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	public EmptyDialogClickListener(BaseActivity activity) {}
	@Override
	public final void onClick(DialogInterface dialog, int position) {
		
	}
}
