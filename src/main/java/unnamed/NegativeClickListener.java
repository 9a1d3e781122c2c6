package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2226678.component.AlertDialogActivity;

/**
 * Closes the error prompt: an action item that came with it is opened (the activity finishes when
 * it returns); else a successful status hands the UI control code back to the caller.
 */
public final class NegativeClickListener implements DialogInterface.OnClickListener {
	private AlertDialogActivity activity;

	public NegativeClickListener(AlertDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ActionItem item = AlertDialogActivity.getActionItem(activity);
		// An action item takes precedence: it is opened, and the activity is not finished here.
		if (item != null) {
			ActionLauncher.startAction(activity, item, null);
			return;
		}
		// The result is set only on success; otherwise finish keeps the result set earlier,
		// RESULT_CANCELED if none was.
		if (AlertDialogActivity.getStatus(activity))
			activity.setResult(AlertDialogActivity.getUiControl(activity));
		activity.finish();
	}
}
