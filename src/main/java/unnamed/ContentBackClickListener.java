/*
 * Click handler that moves a ContentShowView back one step or closes its activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.ContentShowView;

public final class ContentBackClickListener implements View.OnClickListener {

	private ContentShowView view;

	public ContentBackClickListener(ContentShowView contentShowView) {
		view = contentShowView;
	}

	@Override
	public final void onClick(View v) {
		// With one history entry or none, back() is not called and the activity is finished
		// instead.
		if (view.historyback.size() > 1) {
			view.back();
		} else {
			view.context.finish();
		}
	}

}
