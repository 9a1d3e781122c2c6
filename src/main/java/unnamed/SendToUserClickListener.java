/*
 * Click handler that builds an action of type 240 whose parameter carries the stored user id. It
 * runs that action through MessageLoadTask from the finish view's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopFinishView;

public final class SendToUserClickListener implements View.OnClickListener {
    private long userId;
    private WeShopFinishView view;

    public SendToUserClickListener(WeShopFinishView view, long userId) {
        this.view = view;
        this.userId = userId;
    }

    public final void onClick(View v) {
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 240;
        // For user id 42 the parameter is &toUID=42; the leading ampersand is part of the value.
        actionItem.actionParam = "&toUID=" + this.userId;
        new MessageLoadTask(WeShopFinishView.getActivity(this.view), actionItem, 0, null, null, null).execute();
    }
}
