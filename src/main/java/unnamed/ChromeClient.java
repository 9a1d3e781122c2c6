/*
 * Wraps the given client through the superclass and reaches the HTML-mode activity through
 * owner.loader.activity. Title changes and file-chooser requests both end up on that activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client2226678.HtmlModeActivity;
import cn.ralrotra.client2226678.MyWebChromeClient;
import cn.ralrotra.client2226678.R;

/**
 * Chrome client of the HTML mode: the page's title goes on the window, and a file picked for the
 * page comes back through the activity's result for request code 1.
 */
final class ChromeClient extends MyWebChromeClient {
	private HtmlModeSetupRunnable owner;

	ChromeClient(HtmlModeSetupRunnable owner, WebChromeClient client) {
		super(client);
		this.owner = owner;
	}

	@Override
	public final void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		HtmlModeActivity activity = owner.loader.activity;
		activity.currentTitle = title;
		// currentTitle is always updated. Only an activity that is not full screen and has a
		// parent puts "app name-title" on the parent, and Html.fromHtml turns markup or entities
		// in the title into styled text.
		if (!activity.webModeInfo.fullScreen && activity.getParent() != null) {
			activity.getParent().setTitle(Html.fromHtml(activity.getString(R.string.app_name) + '-' + title));
		}
	}

	@Override
	public final void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
		HtmlModeActivity activity = owner.loader.activity;
		HtmlModeActivity.setFilePathCallback(activity, uploadMsg);
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		// A null or empty accept type lets the user pick any file type.
		intent.setType(acceptType == null || acceptType.equals("") ? "*/*" : acceptType);
		activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.choose_file)), 1);
	}
}
