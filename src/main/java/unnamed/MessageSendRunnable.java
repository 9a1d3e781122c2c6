/*
 * Sends the text in the input box to the server on a background thread and posts the outcome to
 * the view's handler: an error dialog on failure, or an append of the returned message on success.
 * Exceptions are only printed, so nothing is shown to the user then.
 */
package unnamed;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.view.WeShopMessageHistroyListView;

import java.net.URLEncoder;

public final class MessageSendRunnable implements Runnable {
    final MessageListHolder holder;

    public MessageSendRunnable(MessageListHolder listHolder) {
        super();
        holder = listHolder;
    }

    public final void run() {
        try {
            BaseActivity activity = WeShopMessageHistroyListView.getActivity(holder.view);
            String params = WeShopMessageHistroyListView.getParams(holder.view).actionParam;
            String message = WeShopMessageHistroyListView.getMessageInput(holder.view).getMessage();
            // The URL joins the base URL, the add-message path, the view's action parameters, the
            // URL-encoded message and the common parameters as they are returned.
            String url = (new StringBuilder(String.valueOf(AppConfig.getBaseUrl(activity, "")))).append("/weshop/user/WsMsgAdd.").append(AppConfig.pageExtension).append("?").append(params).append("&Msg=").append(URLEncoder.encode(message)).append(AppConfig.getCommonParams(activity)).toString();
            HttpResponse response = new HttpResponse(HttpClient.request(activity, url, 0, true, false));
            if (!response.result.success)
                WeShopMessageHistroyListView.getHandler(holder.view).post(new MessageSentSuccessRunnable(this, response));
            else
                WeShopMessageHistroyListView.getHandler(holder.view).post(new MessageAppendRunnable(this, response));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
