/*
 * Login request run on a worker thread: it reads the phone and code fields, calls the
 * login-by-phone endpoint with the common parameters, and parses the reply as a LoginResponse. On
 * success the token goes into the static MyApplication.token, then LoginSuccessRunnable2 is posted
 * to the view's UI handler. Otherwise LoginFailRunnable is posted. Every result, including an
 * exception, ends in an alert on the UI thread.
 */
package unnamed;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.MyApplication;
import cn.ralrotra.client2226678.view.WeShopLoginView;

import java.net.URLEncoder;

final class LoginRunnable2 implements Runnable {
    final LoginClickListener2 listener;

    LoginRunnable2(LoginClickListener2 loginClickListener2) {
        this.listener = loginClickListener2;
    }

    @Override
    public final void run() {
        try {
            BaseActivity activity = WeShopLoginView.getActivity(this.listener.view);
            String username = WeShopLoginView.getAccountEdit(this.listener.view).getText().toString();
            String password = WeShopLoginView.getPasswordEdit(this.listener.view).getText().toString();
            // The code field's text is sent as "code"; both values are URL encoded.
            String url = AppConfig.getBaseUrl(activity, "") + "/weshop/login/WsUserLoginByPhone." + AppConfig.pageExtension + "?phone=" + URLEncoder.encode(username) + "&code=" + URLEncoder.encode(password) + AppConfig.getCommonParams(activity);
            // HttpClient.request gets the activity, the URL, 0, true and false, and its result is
            // handed to LoginResponse to parse.
            LoginResponse response = new LoginResponse(HttpClient.request(activity, url, 0, true, false));
            if (response.status.success) {
                // The token is stored here, on the worker thread, before the success runnable is
                // posted.
                MyApplication.token = response.token;
                WeShopLoginView.getUiHandler(this.listener.view).post(new LoginSuccessRunnable2(this, response));
                return;
            }
            // Reached only when the parsed status is not successful.
            WeShopLoginView.getUiHandler(this.listener.view).post(new LoginFailRunnable(this, response));
        } catch (Exception ex) {
            // The exception's message is shown, as the server's is for a refused login.
            ex.printStackTrace();
            WeShopLoginView.getUiHandler(this.listener.view).post(new Runnable() {
                @Override
                public void run() {
                    WeShopLoginView.showAlert(listener.view, WeShopLoginView.getActivity(listener.view), ex.getMessage());
                }
            });
        }
    }
}
