package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.WeShopLoginView;

/** Counts the given seconds down on the send-code button, which stays disabled until the end. */
public final class CountdownTask extends AsyncTask<Integer, Integer, Void> {
	private WeShopLoginView view;

	public CountdownTask(WeShopLoginView view) {
		this.view = view;
	}

	@Override
	protected void onPreExecute() {
		WeShopLoginView.getLoginButton(view).setEnabled(false);
	}

	@Override
	protected Void doInBackground(Integer... seconds) {
		for (int left = seconds[0]; left > 0; left--) {
			publishProgress(left);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				break;
			}
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... left) {
		WeShopLoginView.getLoginButton(view).setText(
				WeShopLoginView.getActivity(view).getString(R.string.send_code_again_in, left[0]));
	}

	@Override
	protected void onPostExecute(Void result) {
		WeShopLoginView.getLoginButton(view).setEnabled(true);
		WeShopLoginView.getLoginButton(view).setText(R.string.send_code);
	}
}
