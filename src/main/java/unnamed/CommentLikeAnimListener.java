/*
 * Removes a liked comment once its fade ends: onAnimationEnd drops the item from the list view's
 * comments and notifies the comment adapter. CommentLikeAnimRunnable also calls it directly when
 * the row is off screen, so the removal happens either way.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client2226678.view.WeShopCommentListView;

final class CommentLikeAnimListener implements Animation.AnimationListener {

	private CommentLikeAnimRunnable runnable;

	CommentLikeAnimListener(CommentLikeAnimRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		WeShopCommentListView.getComments(
				this.runnable.task.owner.adapter.listView).remove(
				this.runnable.task.owner.item);
		WeShopCommentListView.getCommentAdapter(
				this.runnable.task.owner.adapter.listView)
				.notifyDataSetChanged();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

}
