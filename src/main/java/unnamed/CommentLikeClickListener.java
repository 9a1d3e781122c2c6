/*
 * Starts a new background thread running CommentLikeTask on each click. The task reads adapter,
 * item and position through this listener, and position is later used to find the row to fade out.
 */
package unnamed;

import android.view.View;

/** Click listener for comment action button */
final class CommentLikeClickListener implements View.OnClickListener {

	final CommentAdapter adapter;
	final CommentItem item;
	final int position;

	CommentLikeClickListener(CommentAdapter adapter,
			CommentItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		new Thread(new CommentLikeTask(this)).start();// 子线程
	}

}
