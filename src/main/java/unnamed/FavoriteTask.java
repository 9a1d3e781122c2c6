/*
 * Shows a loading dialog as soon as it is built, sends the favourite request off the UI thread,
 * then hides the dialog and posts the server's message with its result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

/**
 * Adds the action's goods item to the user's favourites (/weshop/item/WsUserFavAdd) and shows the
 * server's message.
 */
final class FavoriteTask extends AsyncTask<Void, Void, ApiResult> {
    private Context context;
    private ActionItem action;
    private LoadingDialog dialog;

    FavoriteTask(Context context, ActionItem action) {
        this.context = context;
        this.action = action;
        dialog = LoadingDialog.create(context);
        dialog.show();
    }

    @Override
    protected final ApiResult doInBackground(Void... params) {
        try {
            // Method 0 sends a GET, encode true escapes the raw action parameters, and normal
            // timeouts apply.
            return new ApiResult(HttpClient.request(context, AppConfig.getBaseUrl(context, action.domain)
                    + "/weshop/item/WsUserFavAdd." + AppConfig.pageExtension + "?" + action.actionParam
                    + AppConfig.getCommonParams(context), 0, true, false));
        } catch (Exception e) {
            e.printStackTrace();
            // The error is reported here and null returned, so onPostExecute only dismisses the
            // dialog.
            ActionLauncher.postMessage((Activity) context, e.getMessage(), null);
            return null;
        }
    }

    @Override
    protected final void onPostExecute(ApiResult result) {
        dialog.dismiss();
        if (result != null)
            ActionLauncher.postMessage((Activity) context, result.message, result);
    }
}
