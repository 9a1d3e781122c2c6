/*
 * Click handler for a dialog button: the constructor takes a login view but keeps nothing, and
 * clicking does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2226678.view.WeShopLoginView;

public final class DialogNoOpClickListener implements DialogInterface.OnClickListener {
    public DialogNoOpClickListener(WeShopLoginView view) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
