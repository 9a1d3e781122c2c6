/*
 * Shows the change-password screen by replacing the inherited contentLayout's children with a
 * ChangePasswordLayout, and exposes through a static getter a Handler bound to the thread that
 * constructed the activity.
 */
package cn.ralrotra.client2226678;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangePasswordLayout;

public class ChangePasswordActivity extends BaseActivity {
    private Handler handler = new Handler();

    public static Handler getHandler(ChangePasswordActivity activity) {
        return activity.handler;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        contentLayout.removeAllViews();
        contentLayout.addView(new ChangePasswordLayout(this, this));
    }
    
}
