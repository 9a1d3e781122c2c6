package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client2226678.view.CListView;

/**
 * A choice in the list's selection dialog: an action opens, "load more" loads the next page, "back"
 * closes the dialog.
 */
public final class ListSelectionListener implements DialogInterface.OnClickListener {
	private CListView view;
	private ApiResult result;
	private Context context;

	public ListSelectionListener(CListView view, ApiResult result, Context context, CharSequence[] items) {
		this.view = view;
		this.result = result;
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Indices below actions.size() are actions. The next index means "load more" only while
		// more pages exist; any other index just closes the dialog.
		if (which < result.actions.size()) {
			ActionLauncher.startContextAction(context, (ActionItem) result.actions.get(which), null);
		} else if (which == result.actions.size() && !result.lastPage) {
			new Thread(CListView.getLoadTask(view)).start();
		}
	}
}
