/*
 * Click handler that launches an action with group 20, type 10 and the list type held in
 * MyApplication.listTypeTwo through ActionLauncher. It launches from the login view's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.MyApplication;
import cn.ralrotra.client2226678.view.WeShopLoginView;

public final class ListTypeTwoClickListener implements View.OnClickListener {
    private WeShopLoginView view;

    public ListTypeTwoClickListener(WeShopLoginView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ActionItem actionItem = new ActionItem();
        actionItem.group = 20;
        actionItem.actionType = 10;
        // The static list type is read at click time, so a change made before the click is picked
        // up.
        actionItem.listType = MyApplication.listTypeTwo;
        ActionLauncher.startAction(WeShopLoginView.getActivity(this.view), actionItem, null);
    }
}
