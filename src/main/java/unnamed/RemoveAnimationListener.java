/*
 * Completes a row's removal when its fade ends, or when called directly for a row that is off
 * screen: it removes the item from the shared list and refreshes the page's comment adapter.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

final class RemoveAnimationListener implements Animation.AnimationListener {
    private FadeAnimationRunnable fadeTask;

    RemoveAnimationListener(FadeAnimationRunnable fadeAnimation) {
        super();
        fadeTask = fadeAnimation;
    }

    public final void onAnimationEnd(Animation animation) {
        fadeTask.task.listener.adapter.items.remove(fadeTask.task.listener.item);
        WeShopDetailPageView.getCommentAdapter(fadeTask.task.listener.adapter.detailPage).notifyDataSetChanged();
        // Once the last comment is gone, the product tab content is hidden and the empty layout is
        // shown with its text.
        if (fadeTask.task.listener.adapter.items.size() <= 0) {
            WeShopDetailPageView.getProductTabContent(fadeTask.task.listener.adapter.detailPage).setVisibility(View.GONE);
            WeShopDetailPageView.getEmptyLayout(fadeTask.task.listener.adapter.detailPage).setVisibility(View.VISIBLE);
            WeShopDetailPageView.getEmptyText(fadeTask.task.listener.adapter.detailPage).setText(2131165533);
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
