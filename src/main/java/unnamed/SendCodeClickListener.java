/*
 * Send-code button handler: it checks the phone field, then starts SendCodeRunnable on a new
 * thread and runs CountdownTask with the value 60.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.WeShopLoginView;

public final class SendCodeClickListener implements View.OnClickListener {
    final WeShopLoginView view;

    public SendCodeClickListener(WeShopLoginView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Empty input shows the username prompt; any length other than 11 characters shows the
        // phone prompt, and the characters themselves are not checked.
        if (WeShopLoginView.getAccountEdit(this.view).getText().length() == 0) {
            Toast.makeText(WeShopLoginView.getActivity(this.view), R.string.please_input_username, Toast.LENGTH_LONG).show();
        } else if (WeShopLoginView.getAccountEdit(this.view).getText().length() != 11) {
            Toast.makeText(WeShopLoginView.getActivity(this.view), R.string.please_input_right_phone, Toast.LENGTH_LONG).show();
        } else {
            // The countdown starts at once, without waiting to see whether the request succeeds.
            new Thread(new SendCodeRunnable(this)).start();
            new CountdownTask(this.view).execute(new Integer[]{Integer.valueOf(60)});
        }
    }
}
