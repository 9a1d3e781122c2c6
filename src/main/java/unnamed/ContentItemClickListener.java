/*
 * Handles a choice in a dialog built from an ApiResult's actions. An index inside the action list
 * launches that action; the index just past the list loads the next page on a new thread unless
 * the result is the last page.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client2226678.view.ContentShowView;

public final class ContentItemClickListener implements DialogInterface.OnClickListener {

	private ContentShowView view;
	private ApiResult result;
	private Context context;
	private CharSequence[] items;

	public ContentItemClickListener(ContentShowView contentShowView,
			ApiResult apiResult, Context activity, CharSequence[] items) {
		super();
		view = contentShowView;
		result = apiResult;
		context = activity;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Example: with 3 actions, 0–2 launch an action, 3 loads more, and any other index does
		// nothing.
		if (which < result.actions.size()) {
			ActionItem item = (ActionItem) result.actions.get(which);

			ActionLauncher.startContextAction(context, item, null);
		} else if (which == result.actions.size() && !result.lastPage) {
			// nextpage
			new Thread(view.loadContent).start();
		} else {

		}
	}

}
