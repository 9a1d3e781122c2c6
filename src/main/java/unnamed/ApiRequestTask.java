/*
 * Runs in three steps. The constructor shows a loading dialog at once, so it must be built on the
 * UI thread. doInBackground fetches and parses the first page of orders off that thread.
 * onPostExecute then dismisses the dialog and acts on the status. Any failure is posted as a
 * message and becomes a null result, which onPostExecute only dismisses.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.component.LayoutRelative;
import cn.ralrotra.client2226678.view.WeShopMyOrderView;

/**
 * Asks the server for the user's orders under the action's FilterType (/weshop/order/WsOrderList);
 * when it answers success, opens BaseActivity with the action (mode 0, or 1 for a result) or, for a
 * negative mode, adds a WeShopMyOrderView, which loads the pages of the list itself.
 */
public final class ApiRequestTask extends AsyncTask<Void, Void, ApiResult> {
    private Context context;
    private ActionItem action;
    private int mode;
    private InnerItem innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private LoadingDialog dialog;

    public ApiRequestTask(Context context, ActionItem action, int mode, InnerItem innerItem, LayoutRelative container,
            RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.action = action;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        dialog = LoadingDialog.create(context);
        dialog.show();
    }

    @Override
    protected final ApiResult doInBackground(Void... params) {
        try {
            // actionParam starts the query string, so it must already be in name=value form. Only
            // page 1 of 20 rows is asked for, and getCommonParams appends its own &-pairs.
            return new ApiResult(HttpClient.request(context, AppConfig.getBaseUrl(context, action.domain)
                    + "/weshop/order/WsOrderList." + AppConfig.pageExtension + "?" + action.actionParam
                    + "&PageIndex=1&PageSize=20" + AppConfig.getCommonParams(context), 0, true, false));
        } catch (Exception e) {
            e.printStackTrace();
            // The context is cast to Activity here and in onPostExecute, so the task needs an
            // activity context.
            ActionLauncher.postMessage((Activity) context, e.getMessage(), null);
            return null;
        }
    }

    @Override
    protected final void onPostExecute(ApiResult status) {
        dialog.dismiss();
        if (status == null)
            return;
        if (!status.success) {
            // Passing the status along lets the message carry the server's offered actions.
            ActionLauncher.postMessage((Activity) context, status.message, status);
        } else if (mode >= 0) {
            Intent intent = new Intent(context, BaseActivity.class);
            intent.putExtra("ActionItem", action);
            intent.putExtra("ZID", action.zid);
            intent.putExtra("ActionID", action.actionId);
            intent.putExtra("SourceID", action.sourceId);
            intent.putExtra("ActionParam", action.actionParam);
            intent.putExtra("InnerItem", innerItem);
            // Without keepHistory, BaseActivity is started with NO_HISTORY and leaves the back
            // stack once the user moves away from it.
            if (!action.keepHistory)
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            // Only modes 0 and 1 open anything; a mode of 2 or more ends after filling the intent.
            if (mode == 0)
                context.startActivity(intent);
            else if (mode == 1)
                ((Activity) context).startActivityForResult(intent, 60234);
        } else {
            WeShopMyOrderView view = new WeShopMyOrderView(context);
            view.setLayoutParams(layoutParams);
            // This branch casts the context to BaseActivity, so negative modes need one as the
            // host.
            view.setup((BaseActivity) context);
            container.addView(view);
        }
    }
}
