/*
 * Requests a login code on a worker thread: it reads the phone field, calls the send-phone-code
 * endpoint with the common parameters, and parses the reply as an ApiResult. Only a refusal is
 * reported, through SendCodeResultRunnable, and a successful reply shows nothing. An exception is
 * printed and its message shown in an alert on the UI thread.
 */
package unnamed;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.view.WeShopLoginView;

import java.net.URLEncoder;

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
            // The phone number is URL encoded into the query string.
            String url = AppConfig.getBaseUrl(activity, "") + "/weshop/login/WsUserLoginSendPhoneCode." + AppConfig.pageExtension + "?phone=" + URLEncoder.encode(username) + AppConfig.getCommonParams(activity);
            // Same HttpClient.request arguments as the login call: 0, true and false.
            ApiResult response = new ApiResult(HttpClient.request(activity, url, 0, true, false));
            // On success nothing is posted, and the countdown already running is the only
            // feedback.
            if (!response.success) {
                WeShopLoginView.getUiHandler(this.listener.view).post(new SendCodeResultRunnable(this, response));
            }
        } catch (Exception e) {
            // The exception's message is shown, as the server's is for a refused request.
            e.printStackTrace();
            WeShopLoginView.getUiHandler(this.listener.view).post(new Runnable() {
                @Override
                public void run() {
                    WeShopLoginView.showAlert(listener.view, WeShopLoginView.getActivity(listener.view), e.getMessage());
                }
            });
        }
    }
}
