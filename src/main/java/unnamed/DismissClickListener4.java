/*
 * Dialog button handler that only closes the dialog it belongs to; the view passed to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2226678.view.WeShopMessageHistroyListView;

public final class DismissClickListener4 implements DialogInterface.OnClickListener {
    public DismissClickListener4(WeShopMessageHistroyListView view) {
        super();
    }

    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
