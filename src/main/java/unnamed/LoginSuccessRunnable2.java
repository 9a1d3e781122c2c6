/*
 * Runs on the UI thread after a successful login and shows the response's status message in an
 * alert on the login view's activity, as LoginFailRunnable does.
 */
package unnamed;

import cn.ralrotra.client2226678.view.WeShopLoginView;

final class LoginSuccessRunnable2 implements Runnable {
    private LoginRunnable2 loginTask;
    private LoginResponse response;

    LoginSuccessRunnable2(LoginRunnable2 loginRunnable2, LoginResponse loginResponse) {
        this.loginTask = loginRunnable2;
        this.response = loginResponse;
    }

    @Override
    public final void run() {
        WeShopLoginView.showAlert(this.loginTask.listener.view, WeShopLoginView.getActivity(this.loginTask.listener.view), response.status.message);
    }
}
