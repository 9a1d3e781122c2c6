/*
 * Third button of the no-registration dialog. It starts a RegisterTask for the main activity, the
 * same step AutoRegTask takes without asking.
 */
package unnamed;

import android.content.DialogInterface;

final class RegisterOnClickListener implements DialogInterface.OnClickListener
{
	private NoRegDialogTask owner;

	RegisterOnClickListener(NoRegDialogTask noRegDialogTask) {
		this.owner = noRegDialogTask;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		new RegisterTask(this.owner.owner.activity).execute();
	}
}
