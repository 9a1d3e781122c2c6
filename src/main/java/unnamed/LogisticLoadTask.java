/*
 * Loads logistic information off the UI thread and then shows it, either by opening BaseActivity
 * with the data as extras or by adding a WeShopLogisticView to a given container. The constructor
 * shows a loading dialog at once, doInBackground fills the logisticInfo field through
 * loadLogisticInfo, and onPostExecute reads both the returned value and that field. launchMode
 * picks the display path, and a failed status is reported through ActionLauncher instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.component.LayoutRelative;
import cn.ralrotra.client2226678.view.WeShopLogisticView;

public final class LogisticLoadTask extends AsyncTask
{
    /**
     * Cast to BaseActivity on the container and failure paths, and to Activity for launchMode 1.
     */
    private Context context;
    private LoadingDialog progressDialog;
    private ActionItem actionItem;
    private int launchMode;   // <0 在容器中显示, 0 启动Activity, 1 启动并等待结果
    private InnerItem innerItem;
    private Intent intent;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Written by the background fetch; it is the same object that onPostExecute receives as its
     * result.
     */
    private LogisticResult logisticInfo;

    @Override
    protected final Object doInBackground(Object[] paramArrayOfParams)
    {
        // The execute arguments are ignored; every input comes from the constructor.
        return loadLogisticInfo();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        // A null result means the fetch threw or returned nothing, so no screen is shown and only
        // the dialog is dismissed.
        LogisticResult logisticResult = (LogisticResult)result;
        if (logisticResult != null)
        {
            if (logisticResult.status.success)
            {
                // For example, -1 adds a view to the container, 0 starts the activity, and 1 waits
                // for a result; other positive values build the intent but start nothing.
                if (launchMode >= 0)
                {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("LogisticInfo", logisticInfo);
                    intent.putExtra("ActionItem", actionItem);

                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);

                    // Without history the opened screen is left off the back stack once the user
                    // leaves it.
                    if (!actionItem.keepHistory)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                    // With launchMode 1 the caller's onActivityResult gets 0xeb4a as the request
                    // code.
                    if (launchMode == 0)
                    {
                        context.startActivity(intent); //进入activity
                    }
                    else if (launchMode == 1)
                        ((Activity)context).startActivityForResult(intent, 0xeb4a);
                }
                else
                {
                    // The container and layoutParams are read only on this path.
                    WeShopLogisticView logisticView = new WeShopLogisticView(context);
                    logisticView.setLayoutParams(layoutParams);
                    logisticView.bind((BaseActivity)context, logisticInfo);
                    container.addView(logisticView);
                }
            }
            else
            {
                ActionLauncher.postMessage(((BaseActivity)context), logisticResult.status.message, logisticResult.status);
            }
        }
        progressDialog.dismiss();
        super.onPostExecute(logisticResult);
        return;
    }

    public LogisticLoadTask(Context paramContext, ActionItem paramActionItem, int launchMode, InnerItem innerItem, LayoutRelative relativeLayout, RelativeLayout.LayoutParams layoutParams)
    {
        super();
        context = paramContext;
        actionItem = paramActionItem;
        this.launchMode = launchMode;
        this.innerItem = innerItem;
        container = relativeLayout;
        this.layoutParams = layoutParams;
        // The dialog appears when the task is built, before execute is called.
        progressDialog = LoadingDialog.create(paramContext);
        progressDialog.show();
    }

    private LogisticResult loadLogisticInfo()
    {
        try
        {
            // On an exception logisticInfo keeps its earlier value, which is null on a first run.
            logisticInfo = ImageUrlBuilder.fetchLogisticInfo(context, actionItem.actionParam);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            progressDialog.dismiss();
            ActionLauncher.postMessage((Activity)context, exception.getMessage(), null);
        }
        return logisticInfo;
    }
}
