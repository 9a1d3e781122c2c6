/*
 * Handles the alarm dialog's confirm button. It relaunches main with the pushed content's ids as
 * extras and then closes the alert.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2226678.AlarmAlert;
import cn.ralrotra.client2226678.main;

/**
 * Opens the pushed item: starts main with the item's extras, which main opens once its home is loaded.
 */
public final class AlarmConfirmListener implements DialogInterface.OnClickListener {
	private AlarmAlert activity;
	private ContentInfo info;

	public AlarmConfirmListener(AlarmAlert activity, ContentInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, main.class);
		intent.putExtra("SCID", info.scid);
		intent.putExtra("SoftID", info.softId);
		intent.putExtra("NewLastID", info.newLastID);
		intent.putExtra("NewContent", info.newContent);
		intent.putExtra("ZhuiType", info.zhuiType);
		intent.putExtra("ZhuiID", info.zhuiID);
		// NEW_TASK lets main start from the alert, and CLEAR_TOP drops activities above an
		// existing main so it comes to the front instead of being stacked twice.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		// Finishing after starting main keeps the alert out of the back stack.
		activity.finish();
	}
}
