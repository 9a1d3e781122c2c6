package cn.ralrotra.client2226678;

import android.os.Bundle;
import android.os.Handler;

import unnamed.RegView;

/**
 * Hosts the registration form; the handler is created on the main thread so the registration task
 * can post its messages back to it. A registration ends logged in, with RESULT_OK.
 */
public class RegActivity extends BaseActivity {
	/**
	 * Created with the activity on the main thread, so whatever is posted to it runs there and may
	 * touch views.
	 */
	private Handler handler = new Handler();

	public static Handler getHandler(RegActivity activity) {
		return activity.handler;
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		contentLayout.removeAllViews();
		contentLayout.addView(new RegView(this, this));
	}
}
