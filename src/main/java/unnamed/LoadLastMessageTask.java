/*
 * Loads the latest messages in the background while a loading dialog is up, then shows them in one
 * of three ways chosen by mode. Mode 0 starts a BaseActivity, mode 1 starts it for a result with
 * request code 60234, and a negative mode builds a message list view and adds it to the given
 * container. The dialog is created and shown in the constructor and dismissed in onPostExecute.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.component.LayoutRelative;
import cn.ralrotra.client2226678.view.WeShopMessageLastListView;

public final class LoadLastMessageTask extends AsyncTask
{
	private Context context;
	private ActionItem actionItem;
	private int mode;
	private LoadingDialog dialog;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LastMessageResult result;
	private Intent intent;

	public LoadLastMessageTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
	{
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.dialog = LoadingDialog.create(this.context);
		this.dialog.show();
	}
	
	private LastMessageResult load()
	{
			try
			{
				// On an exception the dialog is dismissed and the error posted here, and result
				// keeps its earlier value, null on a first run, so onPostExecute skips straight to
				// the final dismiss.
				this.result = ImageUrlBuilder.loadLastMessages(this.context, 20, 1);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			    this.dialog.dismiss();
			    ActionLauncher.postMessage((Activity)this.context, e.getMessage(), null);
			}
		return this.result;
	}

	protected final Object doInBackground(Object[] params)
	{
		return load();
	}
	
	protected final void onPostExecute(Object resultObject)
	{
		LastMessageResult result = (LastMessageResult)resultObject;
		if (result != null)
		{
			if (result.status.success)
			{
				if (this.mode >= 0)
				{
					this.intent = new Intent(this.context, BaseActivity.class);
					// The extras carry the whole result and the action item, plus the item's
					// fields one by one.
					this.intent.putExtra("LastMsgItemInfo", this.result);
					this.intent.putExtra("ActionItem", this.actionItem);
					this.intent.putExtra("ZID", this.actionItem.zid);
					this.intent.putExtra("ActionID", this.actionItem.actionId);
					this.intent.putExtra("SourceID", this.actionItem.sourceId);
					this.intent.putExtra("ActionParam", this.actionItem.actionParam);
					this.intent.putExtra("InnerItem", this.innerItem);
					if (!this.actionItem.keepHistory)
					{
						// FLAG_ACTIVITY_NO_HISTORY
						this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					// A non-negative mode other than 0 or 1 builds the intent, but neither branch
					// below runs.
					if (this.mode == 0)
					{
						this.context.startActivity(this.intent);
					}
					else if (this.mode == 1)
					{
						((Activity)this.context).startActivityForResult(this.intent, 60234);
					}
				}
				else
				{
					WeShopMessageLastListView view = new WeShopMessageLastListView(this.context);
					view.setLayoutParams(this.layoutParams);
					view.setMessages((BaseActivity)this.context, this.result);
					this.container.addView(view);
				}
			}
			else
			{
				// A non-success status is reported together with the status object, while the
				// exception path in load passes null.
				ActionLauncher.postMessage((Activity)this.context, result.status.message, result.status);
			}
		}
		this.dialog.dismiss();
		super.onPostExecute(result);
	}
}
