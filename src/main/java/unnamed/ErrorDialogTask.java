/*
 * StartupTask posts this after a startup failure. It shows the exception's message with a retry
 * button that reloads content and a second button that finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

final class ErrorDialogTask
	implements Runnable
{
	final StartupTask owner;
	private Exception error;

	ErrorDialogTask(StartupTask startupTask, Exception e) {
		this.owner = startupTask;
		this.error = e;
	}

	 public final void run()
	  {
	    new AlertDialog.Builder(this.owner.activity).setIcon(2130837650).setTitle(2131165222).setMessage(this.error.getMessage()).setPositiveButton(2131165221, new RetryLoadListener(this)).setNegativeButton(2131165270, new FinishActivityListener(this)).show();
	  }
}
