/*
 * Click listener whose handler does nothing; the constructor ignores the view it receives.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopMessageHistroyListView;

public final class EmptyClickListener implements View.OnClickListener {
    public EmptyClickListener(WeShopMessageHistroyListView view) {
        super();
    }

    public final void onClick(View view) {
    }
}
