package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client2226678.view.WeShopCommentListView;

final class CommentLikeAnimRunnable implements Runnable {

	final CommentLikeTask task;

	CommentLikeAnimRunnable(CommentLikeTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		// A 500 ms fade to fully transparent comes before the row is removed.
		AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
		animation.setDuration(500L);
		animation.setAnimationListener(new CommentLikeAnimListener(
				this));
		// The child index is the adapter position minus the first visible position. If the row has
		// scrolled off screen, getChildAt returns null and the comment is removed without the fade.
		View row = WeShopCommentListView.getListView(this.task.owner.adapter.listView)
				.getChildAt(
						this.task.owner.position
								- WeShopCommentListView.getListView(
										this.task.owner.adapter.listView)
										.getFirstVisiblePosition());
		if (row != null) {
			row.startAnimation(animation);
		} else {
			new CommentLikeAnimListener(this).onAnimationEnd(animation);
		}
	}

}
