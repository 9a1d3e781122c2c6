/*
 * StartupTask posts this when no login string is saved and a configured resource string is empty.
 * It offers three buttons: log in, open the registration screen, or register through RegisterTask.
 */
package unnamed;

import android.app.AlertDialog;

final class NoRegDialogTask
	implements Runnable
{
	final StartupTask owner;

	NoRegDialogTask(StartupTask owner) {
		this.owner = owner;
	}

	public final void run() {
		new AlertDialog.Builder(this.owner.activity).setIcon(2130837650)
		.setTitle(2131165222)
		.setMessage(this.owner.activity.getString(2131165630))
		.setPositiveButton(2131165226, new OpenLoginListener(this))
		.setNeutralButton(2131165262, new OpenRegListener(this))
		.setNegativeButton(2131165263, new RegisterOnClickListener(this))
		.show();
	}
}
