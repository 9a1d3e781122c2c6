/*
 * Loads an order confirmation from the server in the background, then either opens it in a new
 * BaseActivity or embeds it in a given layout. A loading dialog is shown as soon as the task is
 * constructed and dismissed in onPostExecute. fetchOrder stores the parsed response in orderInfo
 * and returns that same object, so the success check on result applies to the orderInfo that is
 * passed on. On a failed status the server message is posted to the activity, and on an exception
 * the dialog is closed and the exception message is posted.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.component.LayoutRelative;
import cn.ralrotra.client2226678.view.WeShopOrderSubmitView;

public final class ConfirmOrderTask extends AsyncTask<Void, Void, ConfirmOrderResult> {
    private Context context;

    private Intent intent;

    private ActionItem info;

    private ConfirmOrderResult orderInfo;

    private LoadingDialog loadingDialog;

    /**
     * Picks how the order is shown: below zero it is embedded in container, 0 starts an activity,
     * 1 starts one for a result, and any higher value builds the intent but starts nothing.
     */
    private int mode;

    private InnerItem extra;

    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;

    /**
     * context must be an Activity, since error messages and mode 1 cast it to one, and a
     * BaseActivity when mode is negative.
     */
    public ConfirmOrderTask(Context context, ActionItem info, int mode, InnerItem extra,
            LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.info = info;
        this.mode = mode;
        this.extra = extra;
        this.container = container;
        this.layoutParams = layoutParams;

        loadingDialog = LoadingDialog.create(context);
        loadingDialog.show();
    }

    @Override
    protected final ConfirmOrderResult doInBackground(Void... params) {
        return fetchOrder();
    }

    @Override
    protected final void onPostExecute(ConfirmOrderResult result) {
        if (result != null) {
            if (result.status.success) {
                if (mode >= 0) {
                    // The loaded order, the action item and its individual fields all travel as
                    // extras, so the target activity can read them without another request.
                    intent = new Intent(context, BaseActivity.class);

                    intent.putExtra("WsOrderInfo", orderInfo);
                    intent.putExtra("ActionItem", info);

                    intent.putExtra("ZID", info.zid);
                    intent.putExtra("ActionID", info.actionId);
                    intent.putExtra("SourceID", info.sourceId);
                    intent.putExtra("ActionParam", info.actionParam);

                    intent.putExtra("InnerItem", extra);

                    // When history is not kept, the opened screen is left out of the back stack
                    // once the user navigates away.
                    if (!info.keepHistory)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                    if (mode == 0)
                        context.startActivity(intent);
                    else if (mode == 1) {
                        ((Activity) context).startActivityForResult(intent, 60234);
                    }
                } else {
                    // A negative mode skips the intent and adds a submit view bound to the order
                    // directly to container, sized by the given layout params.
                    WeShopOrderSubmitView view = new WeShopOrderSubmitView(context);
                    view.setLayoutParams(layoutParams);
                    view.bindOrder((BaseActivity) context, orderInfo);
                    container.addView(view);
                }
            } else
                ActionLauncher.postMessage((Activity) context, result.status.message, result.status);
        }

        loadingDialog.dismiss();
        super.onPostExecute(result);
    }

    private ConfirmOrderResult fetchOrder() {
        try {
            Context context = this.context;
            String actionParam = info.actionParam;

            // actionParam goes straight after the page extension with no separator inserted here,
            // and the common parameters follow it directly.
            String path = AppConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderConfirm."
                    + AppConfig.pageExtension
                    + actionParam
                    + AppConfig.getCommonParams(context);

            orderInfo = new ConfirmOrderResult(HttpClient.request(context, path, 0, true, false));

        } catch (Exception e) {
            e.printStackTrace();
            // The dialog is also dismissed here on failure, and onPostExecute dismisses it again
            // after receiving a null result.
            loadingDialog.dismiss();
            ActionLauncher.postMessage((Activity) context, e.getMessage(), null);
        }
        return orderInfo;
    }
}
