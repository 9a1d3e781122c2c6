/*
 * Shows the change-username screen by replacing the inherited contentLayout's children with a
 * ChangeUsernameLayout, and exposes through a static getter a Handler bound to the constructing
 * thread.
 */
package cn.ralrotra.client2226678;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangeUsernameLayout;

public class ChangeUsernameActivity extends BaseActivity {

    private Handler handler = new Handler();

    public static Handler getHandler(ChangeUsernameActivity activity) {
        return activity.handler;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        contentLayout.removeAllViews();
        contentLayout.addView(new ChangeUsernameLayout(this, this));
    }

}
