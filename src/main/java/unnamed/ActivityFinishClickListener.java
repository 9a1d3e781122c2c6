/*
 * Finishes the RegisterTask's context when the failed-registration dialog's quit button is
 * pressed; the context must be an Activity or the cast throws.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

final class ActivityFinishClickListener implements DialogInterface.OnClickListener {
	private RegisterTask task;
	
	ActivityFinishClickListener(RegisterTask task) {
        this.task = task;
    }
	
	public final void onClick(DialogInterface dialog, int which) {
		((Activity)task.context).finish();
    }
}
