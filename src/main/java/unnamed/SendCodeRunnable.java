package unnamed;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.view.WeShopLoginView;

/**
 * Sends the code request on a background thread and shows an error only on failure.
 */
final class SendCodeRunnable implements Runnable {
    final SendCodeClickListener listener;

    SendCodeRunnable(SendCodeClickListener sendCodeClickListener) {
        this.listener = sendCodeClickListener;
    }

    @Override
    public final void run() {
        try {
            BaseActivity activity = WeShopLoginView.getActivity(this.listener.view);
            String username = WeShopLoginView.getAccountEdit(this.listener.view).getText().toString();
            // The phone number is added to the query string without URL encoding.
            String url = AppConfig.getBaseUrl(activity, "") + "/weshop/login/WsUserLoginSendPhoneCode." + AppConfig.pageExtension + "?phone=" + username + AppConfig.getCommonParams(activity);
            ApiResult response = new ApiResult(HttpClient.request(activity, url, 0, true, false));
            // A successful request shows nothing; the countdown is the only feedback.
            if (!response.success) {
                WeShopLoginView.getUiHandler(this.listener.view).post(new SendCodeResultRunnable(this, response));
            }
        } catch (Exception e) {
            // Exceptions are only logged, so network errors show no message.
            e.printStackTrace();
        }
    }
}
