package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.main;

/**
 * Shows the home page's module page in place of the content list.
 */
public final class ShowMainTask implements Runnable {
	private main activity;

	public ShowMainTask(main activity) {
		this.activity = activity;
	}

	public final void run() {
		// The content list is hidden only when the module loads. Otherwise both keep their
		// visibility.
		if (main.getPageLayout(activity).loadModule(main.getContentResult(activity).module, null)) {
			main.getScrollView(activity).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.contentLayout).setVisibility(View.GONE);
		}
	}
}
