package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import cn.ralrotra.client2226678.component.LayoutRelative;

/**
 * Loads a shop's coupons (/weshop/shop/WsShopCouponList) and offers each one to claim.
 */
final class CouponLoadTask extends ActionExecuteTask {
    CouponLoadTask(Context context, ActionItem action, int mode, InnerItem innerItem, LayoutRelative container,
            RelativeLayout.LayoutParams params) {
        // mode, container and params are not passed on; the action's param is the query.
        super(context, action, "/weshop/shop/WsShopCouponList", action.actionParam, innerItem);
    }
}
