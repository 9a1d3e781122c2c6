/*
 * Fetches the shopping-cart item count over HTTP on a background thread and updates a count label
 * afterwards. fetchCartCount stores the parsed response in cartData and returns that same object,
 * so the result passed to onPostExecute and cartData are one object. A positive count is shown by
 * posting a CartCountRunnable to the supplied handler, and a count of zero or less hides the
 * label.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

public final class CartCountTask extends AsyncTask<Void, Void, CartCountResult> {
    private Context context;
    /**
     * Written in the background by fetchCartCount and read later by CartCountRunnable through its
     * owner reference.
     */
    CartCountResult cartData;

    TextView countView;

    private Handler handler;

    public CartCountTask(Context context, Handler handler, TextView countView) {

        this.context = context;
        this.handler = handler;
        this.countView = countView;
    }

    @Override
    protected final CartCountResult doInBackground(Void... params) {
        return fetchCartCount();
    }

    @Override
    protected final void onPostExecute(CartCountResult result) {

        // A null result means the request threw and its error was already posted from
        // fetchCartCount, so nothing else happens here.
        if (result != null) {
            if (result.status.success) {
                if (cartData.count > 0) {
                    handler.post(new CartCountRunnable(this));
                } else {
                    countView.setVisibility(View.GONE);
                }
            } else {
                ActionLauncher.postMessage((Activity) context, result.status.message, result.status);
            }
        }

        super.onPostExecute(result);
    }

    private CartCountResult fetchCartCount() {
        try {
            Context context = this.context;
            String path = AppConfig.getBaseUrl(context, "") + "/weshop/order/WsShopCartListSimple."
                    + AppConfig.pageExtension + "?"
                    + AppConfig.getCommonParams(context);

            cartData = new CartCountResult(HttpClient.request(context, path, 0, true, false));

        } catch (Exception e) {
            e.printStackTrace();
            ActionLauncher.postMessage((Activity) context, e.getMessage(), null);
        }

        return cartData;
    }
}
