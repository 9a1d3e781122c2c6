package unnamed;

import android.os.Handler;
import android.view.View;

/**
 * The image viewer's controls: shown on touch, hidden again after five seconds without one; as a
 * runnable it hides them.
 */
public final class ViewerControls implements Runnable {
	private View[] views;
	private Handler handler = new Handler();

	public ViewerControls(View... views) {
		this.views = views;
	}

	public final void resetTimer() {
		for (View v : views)
			v.setVisibility(View.VISIBLE);
		// Dropping the pending hide first restarts the five-second wait, so an older timer cannot
		// hide early.
		handler.removeCallbacks(this);
		handler.postDelayed(this, 5000);
	}

	public final void toggle() {
		// The first view's visibility stands for all of them.
		if (views[0].getVisibility() == View.VISIBLE)
			run();
		else
			resetTimer();
	}

	@Override
	public final void run() {
		handler.removeCallbacks(this);
		for (View v : views)
			v.setVisibility(View.GONE);
	}
}
