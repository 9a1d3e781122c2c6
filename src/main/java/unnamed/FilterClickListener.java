/*
 * On click, builds an action of type 232 with the parameter FilterType=0. It runs that action as
 * an ApiRequestTask from the finish view's activity, passing 1 and three nulls.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopFinishView;

public final class FilterClickListener implements View.OnClickListener {
    private WeShopFinishView view;

    public FilterClickListener(WeShopFinishView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 232;
        actionItem.actionParam = "FilterType=0";
        new ApiRequestTask(WeShopFinishView.getActivity(this.view), actionItem, 1, null, null, null).execute();
    }
}
