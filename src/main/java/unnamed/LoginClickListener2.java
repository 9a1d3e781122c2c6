/*
 * Login button handler: hides the soft keyboard using the password field's window token, then runs
 * LoginRunnable2 on a new thread, keeping the request off the UI thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopLoginView;

public final class LoginClickListener2 implements View.OnClickListener {
    final WeShopLoginView view;

    public LoginClickListener2(WeShopLoginView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        WeShopLoginView.getInputManager(this.view).hideSoftInputFromWindow(WeShopLoginView.getPasswordEdit(this.view).getWindowToken(), 0);
        // Each click starts another thread and another login request.
        new Thread(new LoginRunnable2(this)).start();
    }
}
