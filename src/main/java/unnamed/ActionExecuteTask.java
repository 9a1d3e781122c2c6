package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client2226678.component.LayoutRelative;

/**
 * Runs an action on the server (/action/Result) with a loading dialog, then opens what the answer
 * offers: its next action, a chooser over its actions, or its message.
 */
class ActionExecuteTask extends AsyncTask<Void, Void, ActionResult> {
    private Context context;
    private String url;
    private InnerItem innerItem;
    private LoadingDialog dialog;

    ActionExecuteTask(Context context, ActionItem action, int mode, InnerItem innerItem, LayoutRelative container,
            RelativeLayout.LayoutParams params) {
        // A leading "?" of actionParam becomes "&" so it joins the query, e.g. "?a=1" becomes
        // "&a=1".
        this(context, action, "/action/Result", "ActionID=" + action.actionId + "&ZID=" + action.zid + "&SourceID="
                + action.sourceId + action.actionParam.replaceFirst("^\\?", "&"), innerItem);
    }

    /** Asks path (without extension) of the action's server with the query; shows the dialog at once. */
    ActionExecuteTask(Context context, ActionItem action, String path, String query, InnerItem innerItem) {
        this.context = context;
        this.url = AppConfig.getBaseUrl(context, action.domain) + path + "." + AppConfig.pageExtension + "?" + query
                + AppConfig.getCommonParams(context);
        this.innerItem = innerItem;
        dialog = LoadingDialog.create(context);
        // The dialog is shown here, so build the task on the UI thread.
        dialog.show();
    }

    @Override
    protected final ActionResult doInBackground(Void... params) {
        try {
            return new ActionResult(HttpClient.request(context, url, 0, true, false));
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the message is posted and null returned; onPostExecute then only closes
            // the dialog. context must be an Activity.
            ActionLauncher.postMessage((Activity) context, e.getMessage(), null);
            return null;
        }
    }

    @Override
    protected final void onPostExecute(ActionResult result) {
        dialog.dismiss();
        if (result == null)
            return;
        // A next action wins over a list of items. A failure, or success with neither, shows the
        // message.
        if (result.status.success && result.action != null)
            ActionLauncher.startAction((Activity) context, result.action, innerItem);
        else if (result.status.success && result.items.size() > 0)
            ActionLauncher.showItemChooser((Activity) context, result.items, innerItem);
        else
            ActionLauncher.postMessage((Activity) context, result.status.message, result.status);
    }
}
