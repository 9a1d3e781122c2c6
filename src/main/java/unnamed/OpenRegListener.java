/*
 * From the no-registration dialog, opens RegActivity with "isExtends" true. It uses request code
 * 1, the same code as the login button, so both results arrive under one code.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2226678.RegActivity;

final class OpenRegListener implements DialogInterface.OnClickListener
{
	private NoRegDialogTask owner;

	OpenRegListener(NoRegDialogTask noRegDialogTask) {
		this.owner = noRegDialogTask;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(this.owner.owner.activity, RegActivity.class);
		intent.putExtra("isExtends", true);
		this.owner.owner.activity.startActivityForResult(intent, 1);
	}
}
