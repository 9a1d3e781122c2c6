/*
 * Positive button of UpdateNoticeDialog: stores the notice's ID and check date under NotifyLastID
 * and NotifyLastCheckDate, then opens the notice URL with ACTION_VIEW only when one was given.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client2226678.main;

final class SaveNotifyClickListener implements DialogInterface.OnClickListener {
	private UpdateNoticeDialog dialog;
	
	SaveNotifyClickListener(UpdateNoticeDialog dialog) {
        this.dialog = dialog;
    }
	
	public final void onClick(DialogInterface dialogInterface, int which){
		main.getSettings(dialog.activity).putString("NotifyLastID", dialog.notifyId);
		main.getSettings(dialog.activity).putString("NotifyLastCheckDate", dialog.checkDate);
		if (!dialog.url.equals("")) {
			Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(dialog.url));
			dialog.activity.startActivity(viewIntent);
		}
	}
}
