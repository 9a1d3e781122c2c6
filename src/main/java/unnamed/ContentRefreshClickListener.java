/*
 * Click handler that calls refresh() on its ContentShowView each time the attached view is
 * clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.ContentShowView;

public final class ContentRefreshClickListener implements View.OnClickListener {

	private ContentShowView view;

	public ContentRefreshClickListener(ContentShowView contentShowView) {
		view = contentShowView;
	}

	@Override
	public final void onClick(View v) {
		view.refresh();
	}

}
