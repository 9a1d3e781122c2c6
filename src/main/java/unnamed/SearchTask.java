package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import cn.ralrotra.client2226678.component.LayoutRelative;

/**
 * Searches the shop's goods for the action's Keyword (/weshop/item/WsItemSearch) and offers the goods found.
 */
final class SearchTask extends ActionExecuteTask {
    SearchTask(Context context, ActionItem action, int mode, InnerItem innerItem, LayoutRelative container,
            RelativeLayout.LayoutParams params) {
        super(context, action, "/weshop/item/WsItemSearch", action.actionParam, innerItem);
    }
}
