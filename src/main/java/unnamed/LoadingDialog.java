/*
 * Builds an indeterminate progress dialog with the app's loading text; create() returns it hidden,
 * while show() also displays it and returns it so the caller can dismiss it later.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import cn.ralrotra.client2226678.R;

/** The spinning "loading" dialog shown while a task runs. */
public final class LoadingDialog extends ProgressDialog {

	private LoadingDialog(Context context) {
		super(context);
		setIndeterminate(true);
		setMessage(context.getString(R.string.loading_text));
	}

	public static LoadingDialog create(Context context) {
		return new LoadingDialog(context);
	}

	public static LoadingDialog show(Context context) {
		LoadingDialog dialog = create(context);
		dialog.show();
		return dialog;
	}
}
