package unnamed;

import android.app.Activity;

import cn.ralrotra.client2226678.view.ContentShowView;

/**
 * Loads the article's page CurrentPage with the reader's settings, off the UI thread; a failure
 * shows the page's action dialog, an error the retry dialog.
 */
public final class ContentLoadRunnable implements Runnable {
	final ContentShowView view;

	public ContentLoadRunnable(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// The page is read once, so the page shown is the one loaded.
		int page = view.CurrentPage;
		ActionItem item = view.item;
		try {
			// 0 unless the reader changed the setting.
			int noOptimize = view.context.getSharedPreferences("htmlshow", Activity.MODE_PRIVATE).getInt("NoOptimize", 0);
			HtmlPage result = ImageUrlBuilder.loadHtmlPage(view.context, item.zid, item.actionId, item.sourceId,
					item.actionParam, page, noOptimize, "", "", view.context.screenWidth - 40, item, false);
			if (result.status.success) {
				view.showLoaded(result, page);
			} else {
				view.showActionDialog(view.context, result.status);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The error is shown on the UI thread. The dialog gets this task, so a retry runs the
			// same load again.
			view.handler.post(new DialogHolder(this, e));
		}
	}
}
