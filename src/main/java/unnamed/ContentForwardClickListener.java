/*
 * Click handler that calls forward() on its ContentShowView each time the attached view is
 * clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.ContentShowView;

public final class ContentForwardClickListener implements View.OnClickListener {

	private ContentShowView view;

	public ContentForwardClickListener(ContentShowView contentShowView) {
		view = contentShowView;
	}

	@Override
	public final void onClick(View v) {
		view.forward();
	}

}
