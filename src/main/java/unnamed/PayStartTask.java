/*
 * Reads a TID or toUID value from the action item's parameters and opens the payment activity for
 * a result. The dialog shown in the constructor stays up until onPostExecute. context must be a
 * BaseActivity because of the cast used to start the activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.WeShopPayActivity;

public final class PayStartTask extends AsyncTask<Void, Void, Void> {

    private Context context;

    private ActionItem info;

    private LoadingDialog loadingDialog;

    public PayStartTask(Context context, ActionItem actioninfo) {
        this.context = context;
        info = actioninfo;

        loadingDialog = LoadingDialog.create(context);
        loadingDialog.show();
    }

    @Override
    protected final Void doInBackground(Void... arg0) {

        // Only the first TID or toUID parameter found is used
        long tid = 0;
        // Whichever id is not found stays 0 and is still passed as an extra.
        long toid = 0;
        // For example, "TID=42&toUID=7" gives tid 42 and toid 0, because the loop stops at the
        // first match. A matching piece needs a value after "=", or parsing throws.
        String[] s = info.actionParam.split("&");
        for (int i = 0; i < s.length; i++) {
            // indexOf matches the name anywhere in the piece, not only as the exact key.
            if (s[i].indexOf("TID") >= 0) {
                tid = Long.parseLong(s[i].split("=")[1]);
                break;
            } else if (s[i].indexOf("toUID") >= 0) {
                toid = Long.parseLong(s[i].split("=")[1]);
                break;
            }
        }

        Intent intent = new Intent(context, WeShopPayActivity.class);
        intent.putExtra("TID", tid);
        intent.putExtra("toUID", toid);
        intent.putExtra("ResultCode", 60235);
        ((BaseActivity) context).startActivityForResult(intent, 60234);

        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {

        loadingDialog.dismiss();
        super.onPostExecute(result);
    }
}
