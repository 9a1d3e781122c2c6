package cn.ralrotra.client2226678.view;

import android.content.Context;

import cn.ralrotra.client2226678.R;

/**
 * The plain list over the whole view: no header of the list's choices.
 */
public class CListFullView extends CListView {
	public CListFullView(Context context) {
		super(context);
		// This runs after the parent constructor, which must have set up the view with this id.
		findViewById(R.id.cheader_layout).setVisibility(GONE);
	}
}
