package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopCommentListView;

/** Click listener for comment send button */
public final class CommentSendClickListener implements View.OnClickListener {

	/** Comment data */
	final ActionItem commentData;

	/** Reference to comment list view */
	final WeShopCommentListView listView;

	/**
	 * The comment data is kept because its queryString carries the user and shop ids the send task
	 * parses.
	 */
	public CommentSendClickListener(WeShopCommentListView listView, ActionItem commentData) {
		this.listView = listView;
		this.commentData = commentData;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		// Sending runs on a new thread because the network call must not block the UI thread.
		new Thread(new CommentSendTask(this)).start();
	}

}
