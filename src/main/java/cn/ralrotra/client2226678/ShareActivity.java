/*
 * Shows no screen of its own. It builds one text from the extras, sends it as text/plain through a
 * chooser, and finishes straight away.
 */
package cn.ralrotra.client2226678;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.ActionItem;

/**
 * Shares a title, its description and the shared action's link through the system's send
 * chooser, then closes.
 */
public class ShareActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String title = getIntent().getStringExtra("Title");
		String description = getIntent().getStringExtra("Description");
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// The text is share_title followed by the title, then the optional description, link and
		// image URL, each on a new line.
		StringBuilder text = new StringBuilder(getString(R.string.share_title)).append(title);
		if (description != null)
			text.append('\n').append(description);
		// An empty sourceId adds nothing.
		if (item != null && !item.sourceId.equals(""))
			text.append('\n').append(item.sourceId);
		if (getIntent().hasExtra("ImageURL"))
			text.append('\n').append(getIntent().getStringExtra("ImageURL"));
		// app_label is appended directly, with no line break before it.
		text.append(getString(R.string.app_label));
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, text.toString());
		startActivity(Intent.createChooser(send, getString(R.string.action_share)));
		// Finishing right away leaves the chooser in front.
		finish();
	}
}
