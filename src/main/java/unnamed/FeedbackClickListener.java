/*
 * Works in three steps on one instance: a view click opens an input dialog, Send reads and trims
 * the text, and a background thread posts it and hands the answer or error to the activity's
 * handler.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client2226678.OptionListActivity;
import cn.ralrotra.client2226678.R;

import java.net.URLEncoder;

/**
 * Feedback: asks for the text in a dialog and posts it to /utility/Feedback, then shows the
 * server's answer.
 */
final class FeedbackClickListener implements View.OnClickListener, DialogInterface.OnClickListener, Runnable {
	private OptionListAdapter owner;
	/**
	 * Each view click sets this, and Send reads it, so a new dialog replaces the earlier field.
	 */
	private EditText field;
	private String text;

	FeedbackClickListener(OptionListAdapter adapter) {
		owner = adapter;
	}

	@Override
	public final void onClick(View v) {
		field = new EditText(owner.activity);
		field.setMinLines(3);
		new AlertDialog.Builder(owner.activity).setTitle(R.string.option_feedback).setView(field)
				.setPositiveButton(R.string.feedback_send, this).setNegativeButton(R.string.cancel_button, null).show();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		text = field.getText().toString().trim();
		// Blank or whitespace-only text sends nothing.
		if (!text.equals(""))
			new Thread(this).start();
	}

	@Override
	public final void run() {
		OptionListActivity activity = owner.activity;
		try {
			String url = AppConfig.getBaseUrl(activity, "") + "/utility/Feedback." + AppConfig.pageExtension + "?Content="
					+ URLEncoder.encode(text, "UTF-8") + AppConfig.getCommonParams(activity);
			// Method 1 POSTs the query string as a form; the content is already URL-encoded, so
			// encode is false.
			ApiResult status = new ApiResult(HttpClient.request(activity, url, 1, false, true));
			activity.handler.post(new PostMessageRunnable(status, activity, status.message));
		} catch (Exception e) {
			activity.handler.post(new PostMessageRunnable(null, activity, e.getMessage()));
		}
	}
}
