/*
 * Web chrome client for the inner web view that turns page upload requests into a system chooser
 * and page alerts into native dialogs. Each openFileChooser variant stores the page's callback in
 * the view's mUploadMessage and starts a GET_CONTENT chooser with request code 1;
 * InnerWebViewActivityResultHandler delivers the picked Uri. The two- and three-argument variants
 * ask for images and always replace the stored callback. The one-argument variant accepts any type
 * and does nothing while a callback is pending.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client2226678.MyWebChromeClient;
import cn.ralrotra.client2226678.view.InnerWebView;

public final class InnerWebViewChromeClient extends MyWebChromeClient {
	private InnerWebView innerView;
	public InnerWebViewChromeClient(InnerWebView innerView,WebChromeClient wrapper) {
		super(wrapper);
		this.innerView = innerView;
	}

	@TargetApi(7)
	@Override
	public final void openFileChooser(ValueCallback<Uri> uploadMsg,
			String acceptType, String capture) {
		innerView.mUploadMessage = uploadMsg;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		innerView.context.startActivityForResult(Intent.createChooser(intent, innerView.context.getString(2131165394)),
				1);
	}

	@TargetApi(7)
	@Override
	public final void openFileChooser(ValueCallback<Uri> uploadMsg,
			String acceptType) {
		innerView.mUploadMessage = uploadMsg;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		innerView.context.startActivityForResult(Intent.createChooser(intent, innerView.context.getString(2131165394)),
				1);

	}

	@Override
	public final void openFileChooser(ValueCallback<Uri> uploadMsg) {
		if (innerView.mUploadMessage == null) {
			innerView.mUploadMessage = uploadMsg;
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("*/*");
			innerView.context.startActivityForResult(
					Intent.createChooser(intent, innerView.context.getString(2131165269)),
					1);
		}
	}

	@Override
	public final boolean onJsAlert(final WebView view, String url, String message,
			final JsResult result) {

		AlertDialog.Builder ab = new AlertDialog.Builder(
				innerView.context).setTitle(2131165222)
				.setMessage(message)
				.setNegativeButton(2131165223, new DialogDismissListener(this));
		// Unlike the content view's client, this alert can also be closed with the back key.
		ab.setCancelable(true);
		ab.create();
		ab.show();
		
		// The alert is cancelled immediately, not when the dialog closes, so the script is not
		// held; returning true suppresses WebView's own alert.
		result.cancel();
		return true;
	}

	

}
