/*
 * Dialog button handler that marks the main activity's result as OK, then asks the shared
 * application instance to refresh.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client2226678.MyApplication;
import cn.ralrotra.client2226678.main;

public final class OkResultListener  implements DialogInterface.OnClickListener {
	private main activity;

	public OkResultListener(main main) {
		this.activity = main;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.activity.setResult(Activity.RESULT_OK);
		MyApplication.instance.refresh();
	}
}
