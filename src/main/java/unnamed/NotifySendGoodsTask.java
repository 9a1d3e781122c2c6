/*
 * Sends a notify-send-goods request for one action item in the background and shows the server's
 * reply message. A loading dialog is shown when the task is constructed and dismissed in
 * onPostExecute. An exception leaves result null, so onPostExecute only dismisses the dialog, the
 * exception message having already been posted from fetchResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

public final class NotifySendGoodsTask extends AsyncTask<Void, Void, ApiResult> {
    private Context context;

    private ActionItem info;

    private ApiResult result;

    private LoadingDialog loadingDialog;

    public NotifySendGoodsTask(Context context, ActionItem actioninfo) {
        this.context = context;
        info = actioninfo;

        loadingDialog = LoadingDialog.create(context);
        loadingDialog.show();
    }

    @Override
    protected final ApiResult doInBackground(Void... params) {
        return fetchResult();
    }

    @Override
    protected final void onPostExecute(ApiResult result) {
        // Both branches post the same message, so the server's reply is shown whether or not it
        // reports success.
        if (result != null && result.success)
            ActionLauncher.postMessage((Activity) context, result.message, result);
        else if (result != null)
            ActionLauncher.postMessage((Activity) context, result.message, result);

        loadingDialog.dismiss();
        super.onPostExecute(result);
    }

    private ApiResult fetchResult() {
        try {
            Context context = this.context;
            String actionParam = info.actionParam;

            // Unlike the order-confirm request, a query separator is inserted before actionParam
            // here.
            String path = AppConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderNotifySendGoods."
                    + AppConfig.pageExtension
                    + "?"
                    + actionParam
                    + AppConfig.getCommonParams(context);

            result = new ApiResult(HttpClient.request(context, path, 0, true, false));

        } catch (Exception e) {
            loadingDialog.dismiss();
            ActionLauncher.postMessage((Activity) context, e.getMessage(), null);
            e.printStackTrace();
        }
        return result;
    }
}
