/*
 * Loads a message list in the background and then either shows it in place or opens it in a new
 * activity. The constructor shows a loading dialog at once. doInBackground fills the result field,
 * and onPostExecute, back on the UI thread, reads that field and always closes the dialog. A mode
 * below zero adds a history list view to the given layout, mode 0 starts an activity, mode 1
 * starts one for a result, and other values open nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.component.LayoutRelative;
import cn.ralrotra.client2226678.view.WeShopMessageHistroyListView;

public final class MessageLoadTask extends AsyncTask
{
    private ActionItem actionItem;
    private Context context;
    private InnerItem innerItem;
    private int mode;
    private MessageResponse result;
    private Intent intent;
    private LayoutRelative layout;
    private RelativeLayout.LayoutParams layoutParams;
    private LoadingDialog dialog;
    
    @Override
    protected final Object doInBackground(final Object[] params) {
        return this.loadMessage();
    }
    
    @Override
    protected final void onPostExecute(final Object resultObject) {
        final MessageResponse result = (MessageResponse)resultObject;
        // A null result means the load failed. The exception path has already posted its message,
        // so only the dialog is closed here.
        if (result != null) {
            if (result.status.success) {
                if (this.mode < 0) {
                    final WeShopMessageHistroyListView weShopMessageHistroyListView = new WeShopMessageHistroyListView(this.context);
                    weShopMessageHistroyListView.setLayoutParams(this.layoutParams);
                    weShopMessageHistroyListView.setup((BaseActivity)this.context, this.result, this.actionItem);
                    this.layout.addView(weShopMessageHistroyListView);
                }
                else {
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("Message", this.result);
                    this.intent.putExtra("ActionItem", this.actionItem);
                    this.intent.putExtra("ZID", this.actionItem.zid);
                    this.intent.putExtra("ActionID", this.actionItem.actionId);
                    this.intent.putExtra("SourceID", this.actionItem.sourceId);
                    this.intent.putExtra("ActionParam", this.actionItem.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    // Without keepHistory, the opened screen is left out of the back stack.
                    if (!this.actionItem.keepHistory) {
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    if (this.mode == 0) {
                        this.context.startActivity(this.intent);
                    }
                    else if (this.mode == 1) {
                        ((Activity)this.context).startActivityForResult(this.intent, 60234);
                    }
                }
            }
            else {
                // A failed status is passed to the action launcher with its message, and nothing
                // is opened.
                ActionLauncher.postMessage((BaseActivity)this.context, this.result.status.message, this.result.status);
            }
        }
        this.dialog.dismiss();
        super.onPostExecute(result);
    }
    
    public MessageLoadTask(final Context context, final ActionItem actionItem, final int mode, final InnerItem innerItem, final LayoutRelative layout, final RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.mode = mode;
        this.innerItem = innerItem;
        this.layout = layout;
        this.layoutParams = layoutParams;
        (this.dialog = LoadingDialog.create(context)).show();
    }
    
    private MessageResponse loadMessage() {
        try {
            // The fetch uses the action's parameters together with the arguments 10 and 1.
            this.result = ImageUrlBuilder.loadMessages(this.context, this.actionItem.actionParam, 10, 1);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // On failure, the dialog is closed and the error message is posted from this
            // background thread. Null is returned because this task never set the field.
            this.dialog.dismiss();
            ActionLauncher.postMessage((Activity)this.context, ex.getMessage(), null);
        }
        return this.result;
    }
}
