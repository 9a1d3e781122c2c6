/*
 * From the no-registration dialog, opens LoginActivity with "isExtends" set to true and request
 * code 1. The outcome returns to the main activity's result handler.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2226678.LoginActivity;

final class OpenLoginListener implements DialogInterface.OnClickListener
{
	private NoRegDialogTask owner;

	OpenLoginListener(NoRegDialogTask noRegDialogTask) {
		this.owner = noRegDialogTask;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(this.owner.owner.activity, LoginActivity.class);
		intent.putExtra("isExtends", true);
		this.owner.owner.activity.startActivityForResult(intent, 1);
	}
}
