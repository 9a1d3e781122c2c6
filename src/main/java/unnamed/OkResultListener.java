package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2226678.MyApplication;
import cn.ralrotra.client2226678.main;

/**
 * Sets result code -1, OK, then refreshes the application.
 */
public final class OkResultListener  implements DialogInterface.OnClickListener {
	private main activity;

	public OkResultListener(main main) {
		this.activity = main;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.activity.setResult(-1);
		MyApplication.instance.refresh();
	}
}
