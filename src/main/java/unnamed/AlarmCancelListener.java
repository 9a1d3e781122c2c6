package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2226678.AlarmAlert;

/**
 * Postpones the pushed item: closes the alarm's dialog without opening it.
 */
public final class AlarmCancelListener implements DialogInterface.OnClickListener {
	private AlarmAlert activity;

	public AlarmCancelListener(AlarmAlert activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only the alert activity ends; no intent is started, so nothing is opened.
		activity.finish();
	}
}
