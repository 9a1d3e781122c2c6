/*
 * Close-button handler for the history detail panel: it slides the panel up by one screen height
 * over 500 ms and hides it.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;

import cn.ralrotra.client2226678.view.WeShopMessageHistroyListView;

final class HideAnimationClickListener implements View.OnClickListener {
    private HistoryPicClickListener clickListener;

    HideAnimationClickListener(HistoryPicClickListener historyPicClickListener) {
        this.clickListener = historyPicClickListener;
    }

    @Override
    public final void onClick(View v) {
        // Moves from y offset 0 to minus the screen height, the reverse of the slide-in; on a
        // 1920-pixel-high screen it ends at -1920.
        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) (clickListener.adapter.activity.screenHeight * -1));
        animation.setDuration(500);
        WeShopMessageHistroyListView.getDetailLayout(clickListener.adapter.listView).startAnimation(animation);
        // Visibility becomes GONE at once, right after the animation starts, not when its 500 ms
        // end.
        WeShopMessageHistroyListView.getDetailLayout(clickListener.adapter.listView).setVisibility(View.GONE);
    }
}
