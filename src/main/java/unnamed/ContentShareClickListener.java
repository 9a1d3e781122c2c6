/*
 * Click handler that starts ShareActivity for a given share action. The ActionItem and the page
 * title are passed as intent extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2226678.ShareActivity;
import cn.ralrotra.client2226678.view.ContentShowView;

public final class ContentShareClickListener implements View.OnClickListener {

	private ContentShowView view;
	private ActionItem item;
	private HtmlPage.Page info;

	public ContentShareClickListener(ContentShowView contentShowView, ActionItem shareAct,
			HtmlPage.Page itemInfo) {
		super();
		view = contentShowView;
		item = shareAct;
		info = itemInfo;
	}

	@Override
	public final void onClick(View v) {
		Intent shareintent = new Intent(view.context, ShareActivity.class);
		// putExtra with an object compiles only if ActionItem is Serializable or Parcelable.
		shareintent.putExtra("ActionItem", item);
		shareintent.putExtra("Title", info.title);
		view.context.startActivity(shareintent);
	}

}
