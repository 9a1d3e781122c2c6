/*
 * Loads the first page of comments off the UI thread, then either opens a new activity carrying
 * them or embeds a comment list view in a given container. The constructor shows a loading dialog
 * at once, so the task has to be built on the UI thread. doInBackground fetches through
 * loadComments, which also stores the result in a field; onPostExecute reads that field and
 * dismisses the dialog in every case. launchMode picks the outcome: 0 starts the activity, 1
 * starts it for a result, a negative value adds the list view, and other positive values show
 * nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.component.LayoutRelative;
import cn.ralrotra.client2226678.view.WeShopCommentListView;

public final class CommentLoadTask2 extends AsyncTask {
	private CommentData result;
	private Context context;
	private LoadingDialog dialog;
	private ActionItem actionItem;
	private int launchMode;
	private InnerItem innerItem;
	private Intent intent;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;

	protected final Object doInBackground(Object[] params) {
		return this.loadComments();
	}

	protected final void onPostExecute(Object o) {
		CommentData result = (CommentData) o;
		if (result != null) {
			if (result.status.success) {
				if(this.launchMode >= 0){
					this.intent = new Intent(this.context,BaseActivity.class);
					// The stored field is put here; it holds the same object as the result
					// argument, because loadComments set both.
					this.intent.putExtra("Comment", this.result);
					this.intent.putExtra("ActionItem", this.actionItem);
					this.intent.putExtra("ZID", this.actionItem.zid);
					this.intent.putExtra("ActionID", this.actionItem.actionId);
					this.intent.putExtra("SourceID", this.actionItem.sourceId);
					this.intent.putExtra("ActionParam", this.actionItem.actionParam);
					this.intent.putExtra("InnerItem", this.innerItem);
					// Unless history is kept, the opened screen is left out of the back stack.
					if (!this.actionItem.keepHistory){
						this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if(this.launchMode == 0){
						context.startActivity(this.intent);
					}else if(this.launchMode == 1){
						((Activity)this.context).startActivityForResult(this.intent, 60234);
					}
				}else{
					WeShopCommentListView listView = new WeShopCommentListView(context);
					listView.setLayoutParams(layoutParams);
					listView.setup((BaseActivity)context, actionItem, this.result);
					this.container.addView(listView);
				}
				
			}else{
				// A failed server status posts its message instead of showing comments.
				ActionLauncher.postMessage((android.app.Activity)this.context, result.status.message, result.status);
			}			
		}
		this.dialog.dismiss();
		super.onPostExecute(o);
	}

	public CommentLoadTask2(Context context, ActionItem actionItem, int launchMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.launchMode = launchMode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;

		this.dialog = LoadingDialog.create(context);
		this.dialog.show();
	}

	private CommentData loadComments() {
		CommentData result = null;
		try {
			// Requests page 1 with 20 comments per page.
			result = ImageUrlBuilder.fetchComments(this.context,this.actionItem.actionParam, 1, 20);
			this.result = result;
		} catch (Exception ex) {
			ex.printStackTrace();
			// On an exception the dialog is dismissed here and null is returned, so onPostExecute
			// skips both branches and dismisses it once more.
			this.dialog.dismiss();
			ActionLauncher.postMessage((android.app.Activity)this.context, ex.getMessage(), null);
		}
		return result;
	}
}
