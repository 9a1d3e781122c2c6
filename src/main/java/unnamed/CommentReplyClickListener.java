/*
 * Prepares the input box for a reply to one comment. It highlights and focuses the box, fills it
 * with an "@name:" prefix, opens the soft keyboard, and records the target's author id and comment
 * id on the list view. CommentSendTask clears those ids later if the prefix no longer appears in
 * the text.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client2226678.view.WeShopCommentListView;

/** Click listener for comment reply button */
final class CommentReplyClickListener implements View.OnClickListener {

	private CommentAdapter adapter;
	private CommentItem item;
	private int position;

	CommentReplyClickListener(CommentAdapter adapter, CommentItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		WeShopCommentListView.getEditText(adapter.listView).setBackgroundResource(
				2130837573);
		WeShopCommentListView.getEditText(adapter.listView).requestFocus();
		WeShopCommentListView.setSearchKey(adapter.listView, "@" + item.userName + ":");
		WeShopCommentListView.getEditText(adapter.listView).setText(WeShopCommentListView.getSearchKey(adapter.listView));
		// The cursor goes right after the prefix: userName "amy" gives "@amy:", five characters,
		// and 3 + 2 = 5.
		WeShopCommentListView.getEditText(adapter.listView).setSelection(item.userName.length() + 2);
		((InputMethodManager) WeShopCommentListView.getEditText(adapter.listView).getContext().getSystemService("input_method"))
				.showSoftInput(WeShopCommentListView.getEditText(adapter.listView), 0);
		WeShopCommentListView.setOldestId(adapter.listView, ((CommentItem) adapter.items.get(position)).authorId);
		WeShopCommentListView.setLastId(adapter.listView, ((CommentItem) adapter.items.get(position)).commentId);
	}

}
