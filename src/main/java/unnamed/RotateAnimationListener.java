/*
 * Listens to the detail panel's slide-in: the arrow turns to 180 degrees when the animation starts
 * and to 360 degrees when it ends. setRotation only exists from API level 11, so below that the
 * arrow does not turn.
 */
package unnamed;

import android.os.Build;
import android.view.animation.Animation;

import cn.ralrotra.client2226678.view.WeShopMessageHistroyListView;

final class RotateAnimationListener implements Animation.AnimationListener {
    private HistoryPicClickListener clickListener;

    RotateAnimationListener(HistoryPicClickListener historyPicClickListener) {
        this.clickListener = historyPicClickListener;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        if (Build.VERSION.SDK_INT >= 11) {
            WeShopMessageHistroyListView.getArrowView(clickListener.adapter.listView).setRotation(180.0f);
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (Build.VERSION.SDK_INT >= 11) {
            WeShopMessageHistroyListView.getArrowView(clickListener.adapter.listView).setRotation(360.0f);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
