package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

final class FadeAnimationRunnable implements Runnable {
    final ItemFetchRunnable task;

    FadeAnimationRunnable(ItemFetchRunnable fetchTask) {
        super();
        task = fetchTask;
    }

    /**
     * Fades the row from opaque to transparent over half a second, then removal happens in the
     * listener.
     */
    public final void run() {
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(500L);
        animation.setAnimationListener(new RemoveAnimationListener(this));
        // Child index is the adapter position minus the first visible one; a row no longer among
        // the children is removed without the fade.
        View view = WeShopDetailPageView.getCommentList(task.listener.adapter.detailPage).getChildAt(task.listener.position - WeShopDetailPageView.getCommentList(task.listener.adapter.detailPage).getFirstVisiblePosition());
        if (view != null)
            view.startAnimation(animation);
        else
            new RemoveAnimationListener(this).onAnimationEnd(animation);
    }
}
