/*
 * Web chrome client for a content view that turns page upload requests into a system chooser and
 * page alerts into native dialogs. Each openFileChooser variant stores the page's callback in the
 * view's mUploadMessage and starts a GET_CONTENT chooser with request code 1. The two- and
 * three-argument variants ask for images and always replace the stored callback. The one-argument
 * variant accepts any type and does nothing while a callback is still pending.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client2226678.MyWebChromeClient;
import cn.ralrotra.client2226678.view.ContentShowView;

public final class ContentShowChromeClient extends MyWebChromeClient {
	private ContentShowView contentView;
	public ContentShowChromeClient(ContentShowView contentView,
			WebChromeClient wrapper) {
		super(wrapper);
		this.contentView = contentView;
	}

	@Override
	public final void openFileChooser(ValueCallback<Uri> uploadMsg,
			String acceptType, String capture) {
		contentView.mUploadMessage = uploadMsg;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		contentView.context.startActivityForResult(
				Intent.createChooser(intent,
						contentView.context.getString(2131165394)),
				1);
	}

	@Override
	public final void openFileChooser(ValueCallback<Uri> uploadMsg,
			String acceptType) {
		contentView.mUploadMessage = uploadMsg;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		contentView.context.startActivityForResult(
				Intent.createChooser(intent,
						contentView.context.getString(2131165394)),
				1);

	}

	@Override
	public final void openFileChooser(ValueCallback<Uri> uploadMsg) {
		if (contentView.mUploadMessage == null) {
			contentView.mUploadMessage = uploadMsg;
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("*/*");
			contentView.context.startActivityForResult(
					Intent.createChooser(intent, contentView.context.getString(2131165269)),
					1);
		}
	}

	@Override
	public final boolean onJsAlert(final WebView view, String url,
			String message, final JsResult result) {

		AlertDialog.Builder ab = new AlertDialog.Builder(contentView.context)
				.setTitle(2131165222).setMessage(message)
				.setNegativeButton(2131165223,
						new NoOpDialogListener(this));
		// The dialog can't be cancelled, so it closes only through its button, whose listener adds
		// nothing to the default dismissal.
		ab.setCancelable(false);
		ab.create();
		ab.show();

		// The alert is cancelled at once rather than when the dialog closes, so the page's script
		// continues straight away; returning true stops WebView's own alert.
		result.cancel();
		return true;
	}

}
