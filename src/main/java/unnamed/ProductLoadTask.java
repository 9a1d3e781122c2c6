/*
 * Fetches a product's detail in the background while a loading dialog shows, then either opens the
 * detail screen or adds a detail view inline. The constructor shows the dialog, so it must be
 * built on the UI thread. doInBackground stores the raw answer and the parsed ItemInfo in fields
 * that onPostExecute reads afterwards.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.component.LayoutRelative;
import cn.ralrotra.client2226678.view.WeShopDetailPageView;

import org.json.JSONObject;

/**
 * Loads a product's detail page (/weshop/item/WsItemDetail), then opens BaseActivity with it (mode 0,
 * or 1 for a result; the answer's JSON text as extra "ItemInfo") or, for a negative mode, adds a
 * WeShopDetailPageView to the container.
 */
public final class ProductLoadTask extends AsyncTask<Void, Void, ApiResult> {
    private Context context;
    private ActionItem action;
    private int mode;
    private InnerItem innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private LoadingDialog dialog;
    /**
     * Raw JSON text of the answer, passed on as the "ItemInfo" extra rather than the parsed
     * object.
     */
    private String answer;
    /**
     * Parsed only when the status succeeds, and read only on the inline-view path.
     */
    private ItemInfo itemInfo;

    public ProductLoadTask(Context context, ActionItem action, int mode, InnerItem innerItem, LayoutRelative container,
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
            answer = HttpClient.request(context, AppConfig.getBaseUrl(context, action.domain) + "/weshop/item/WsItemDetail."
                    + AppConfig.pageExtension + "?" + action.actionParam + AppConfig.getCommonParams(context), 0, true, false);
            ApiResult status = new ApiResult(answer);
            // Parsing happens only for a successful answer; a failed one goes straight back with
            // its status.
            if (status.success)
                itemInfo = new ItemInfo(new JSONObject(answer));
            return status;
        } catch (Exception e) {
            e.printStackTrace();
            ActionLauncher.postMessage((Activity) context, e.getMessage(), null);
            // A null result tells onPostExecute the error was already posted, so it only closes
            // the dialog.
            return null;
        }
    }

    @Override
    protected final void onPostExecute(ApiResult status) {
        dialog.dismiss();
        if (status == null)
            return;
        if (!status.success) {
            ActionLauncher.postMessage((Activity) context, status.message, status);
        } else if (mode >= 0) {
            Intent intent = new Intent(context, BaseActivity.class);
            intent.putExtra("ItemInfo", answer);
            intent.putExtra("ActionItem", action);
            intent.putExtra("ZID", action.zid);
            intent.putExtra("ActionID", action.actionId);
            intent.putExtra("SourceID", action.sourceId);
            intent.putExtra("ActionParam", action.actionParam);
            intent.putExtra("InnerItem", innerItem);
            // FLAG_ACTIVITY_NO_HISTORY keeps the detail screen out of the back stack once the user
            // leaves it.
            if (!action.keepHistory)
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            // Mode 0 starts the screen without waiting; mode 1 waits under request code 60234; any
            // other non-negative mode builds the intent but starts nothing.
            if (mode == 0)
                context.startActivity(intent);
            else if (mode == 1)
                ((Activity) context).startActivityForResult(intent, 60234);
        } else {
            WeShopDetailPageView view = new WeShopDetailPageView(context);
            view.setLayoutParams(layoutParams);
            view.bind((BaseActivity) context, action, itemInfo);
            container.addView(view);
        }
    }
}
