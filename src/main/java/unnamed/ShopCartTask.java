/*
 * Loads the shopping-cart list in the background, then either opens it in a new BaseActivity or
 * embeds a cart view in a given layout. A loading dialog is shown as soon as the task is
 * constructed and dismissed in onPostExecute. fetchCart returns the same cartInfo object that
 * onPostExecute checks and passes on. A failed status posts the server message, and an exception
 * closes the dialog and posts the exception message.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.component.LayoutRelative;
import cn.ralrotra.client2226678.view.WeShopCartView;

public final class ShopCartTask extends AsyncTask<Void, Void, CartResponse> {
    private Context context;

    private Intent intent;

    private ActionItem info;

    private CartResponse cartInfo;

    private LoadingDialog loadingDialog;

    /**
     * Below zero the cart is embedded in container, 0 starts an activity, 1 starts one for a
     * result, and any higher value builds the intent but starts nothing.
     */
    private int mode;

    private InnerItem extra;

    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;

    /**
     * context must be an Activity for message posting and mode 1, and a BaseActivity when ismode
     * is negative.
     */
    public ShopCartTask(Context context, ActionItem actioninfo, int ismode, InnerItem itemData,
            LayoutRelative container, RelativeLayout.LayoutParams params) {
        this.context = context;
        info = actioninfo;
        mode = ismode;
        extra = itemData;
        this.container = container;
        layoutParams = params;

        loadingDialog = LoadingDialog.create(context);
        loadingDialog.show();
    }

    @Override
    protected final CartResponse doInBackground(Void... params) {
        return fetchCart();
    }

    @Override
    protected final void onPostExecute(CartResponse result) {
        if (result != null) {
            if (result.status.success) {
                if (mode >= 0) {
                    // The cart, the action item and its separate fields are all passed as extras,
                    // so the opened activity needs no second request.
                    intent = new Intent(context, BaseActivity.class);

                    intent.putExtra("ShopCartListInfo", cartInfo);
                    intent.putExtra("ActionItem", info);

                    intent.putExtra("ZID", info.zid);
                    intent.putExtra("ActionID", info.actionId);
                    intent.putExtra("SourceID", info.sourceId);
                    intent.putExtra("ActionParam", info.actionParam);

                    intent.putExtra("InnerItem", extra);

                    // Without kept history, the opened screen is left out of the back stack once
                    // the user navigates away.
                    if (!info.keepHistory)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                    if (mode == 0)
                        context.startActivity(intent);
                    else if (mode == 1) {
                        ((Activity) context).startActivityForResult(intent, 60234);
                    }
                } else {
                    // A negative mode adds a cart view built from cartInfo straight into
                    // container, using the supplied layout params.
                    WeShopCartView view = new WeShopCartView(context);
                    view.setLayoutParams(layoutParams);
                    view.setup((BaseActivity) context, cartInfo);
                    container.addView(view);
                }
            } else
                ActionLauncher.postMessage((Activity) context, result.status.message, result.status);
        }

        loadingDialog.dismiss();
        super.onPostExecute(result);
    }

    private CartResponse fetchCart() {
        try {
            // The request and parsing happen inside ImageUrlBuilder.loadCartList, and an exception
            // leaves cartInfo null so onPostExecute posts nothing more.
            cartInfo = ImageUrlBuilder.loadCartList(context);
        } catch (Exception e) {
            e.printStackTrace();
            loadingDialog.dismiss();
            ActionLauncher.postMessage((Activity) context, e.getMessage(), null);
        }
        return cartInfo;
    }
}
