package unnamed;

import android.widget.TextView;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.WeShopLoginView;

/**
 * Counts the given seconds down on the send-code button, which stays disabled until the end; ticks
 * on the view's handler, so no background task is held for the minute.
 */
public final class CountdownTask implements Runnable {
	private WeShopLoginView view;
	private int left;

	public CountdownTask(WeShopLoginView view) {
		this.view = view;
	}

	public void execute(Integer... seconds) {
		// Only the first argument is used.
		left = seconds[0];
		WeShopLoginView.getLoginButton(view).setEnabled(false);
		run();
	}

	@Override
	public void run() {
		TextView button = WeShopLoginView.getLoginButton(view);
		if (left > 0) {
			// left is shown before it is decremented, so 60 shows 60, 59 and down to 1, then the
			// button is enabled again.
			button.setText(WeShopLoginView.getActivity(view).getString(R.string.send_code_again_in, left--));
			// The next tick runs one second later on the UI handler.
			WeShopLoginView.getUiHandler(view).postDelayed(this, 1000);
		} else {
			button.setEnabled(true);
			button.setText(R.string.send_code);
		}
	}
}
