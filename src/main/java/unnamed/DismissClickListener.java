package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2226678.BaseActivity;

/**
 * Dialog button listener that only dismisses the dialog; the BaseActivity argument is accepted but
 * not kept.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
	public DismissClickListener(BaseActivity activity) {}
	@Override
	public final void onClick(DialogInterface dialog, int position) {
		dialog.dismiss();
	}
}
