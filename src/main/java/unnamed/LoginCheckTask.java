/*
 * Checks the stored login against the server in the background and, on success, copies the session
 * into the static fields of MyApplication. doInBackground calls login, which builds the check URL
 * from the base URL, a fixed path, the page extension and the common parameters, then parses the
 * reply into a LoginResponse. onPostExecute runs on the UI thread. Success marks the user logged
 * in and, when autoLogin is set, starts CartCountTask with the same context, handler and text
 * view; a failed status posts its message.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.TextView;

import cn.ralrotra.client2226678.MyApplication;

public final class LoginCheckTask extends AsyncTask {
    private boolean autoLogin;
    private Context context;
    private Handler handler;
    private LoginResponse result;
    private TextView textView;
    
    @Override
    protected final Object doInBackground(Object[] params) {
        return login();// 用户登陆
    }
    
    @Override
    protected final void onPostExecute(Object result) {
        // A null result, left when the request or parsing threw, skips both branches; login has
        // already posted the exception message.
        LoginResponse response = (LoginResponse) result;
        if (response != null) {
            if (response.status.success) {// 登陆返回消息成功
                MyApplication.sessionId = this.result.sessionId;
                MyApplication.userId = this.result.userId;
                MyApplication.userName = this.result.userName;
                MyApplication.loggedIn = true;
                if (this.autoLogin) {// 根据标志继续执行后续任务
                    new CartCountTask(this.context, this.handler, this.textView).execute();
                }
            } else
                ActionLauncher.postMessage((Activity) this.context, response.status.message, response.status);

        }
        super.onPostExecute(response);
    }
    
    /**
     * context is cast to Activity whenever a message is posted, so it must be an Activity.
     */
    public LoginCheckTask(Context context, Handler handler, TextView textView, boolean autoLogin) {
        this.context = context;
        this.handler = handler;
        this.textView = textView;
        this.autoLogin = autoLogin;
    }

    private LoginResponse login() {
        try {
            StringBuilder builder = new StringBuilder();
            Context ctx = this.context;
            StringBuilder builder2 = builder.append(AppConfig.getBaseUrl(ctx, ""));
            String url = "/weshop/login/WsUserLoginCheck." + AppConfig.pageExtension;
            builder2 = builder2.append(url).append("?");
            url = AppConfig.getCommonParams(ctx);
            builder2 = builder2.append(url).append("");
            url = builder2.toString();
            String data = HttpClient.request(ctx, url, 0, true, false);
            this.result = new LoginResponse(data);
        } catch (Exception e) {
            e.printStackTrace();
            ActionLauncher.postMessage((Activity) this.context, e.getMessage(), null);
        }
        return this.result;
    }
}
