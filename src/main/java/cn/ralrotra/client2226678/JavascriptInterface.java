package cn.ralrotra.client2226678;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionItem;
import unnamed.ActionLauncher;

/**
 * What the HTML mode's page may call as window.zhuievent: open one of the app's actions (given as
 * the JSON of an action item) or close the app's page. The calls arrive off the UI thread, so
 * each is posted to the activity's handler as a runnable of this class.
 */
public final class JavascriptInterface implements Runnable {
	private HtmlModeActivity activity;
	private ActionItem item;

	public JavascriptInterface(HtmlModeActivity activity) {
		this.activity = activity;
	}

	private JavascriptInterface(HtmlModeActivity activity, ActionItem item) {
		this.activity = activity;
		this.item = item;
	}

	@android.webkit.JavascriptInterface
	public void startAction(String actionJson) throws JSONException {
		// The JSON is parsed on the calling thread. Malformed JSON throws back to the page, and
		// then nothing is posted.
		activity.handler.post(new JavascriptInterface(activity, new ActionItem(new JSONObject(actionJson))));
	}

	@android.webkit.JavascriptInterface
	public void close() {
		// A null item is what marks a close request in run().
		activity.handler.post(new JavascriptInterface(activity, null));
	}

	@Override
	public void run() {
		if (item == null) {
			activity.finish();
		} else {
			// Actions opened from the page carry no InnerItem.
			ActionLauncher.startAction(activity, item, null);
		}
	}
}
