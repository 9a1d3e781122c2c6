/*
 * Answers a pending web upload callback when an activity result with request code 1 arrives. The
 * picked Uri is passed only for RESULT_OK with data, and null otherwise, so the page's request
 * completes either way. The callback is then cleared so the one-argument chooser request can start
 * again.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client2226678.view.InnerWebView;

public final class InnerWebViewActivityResultHandler implements
		ActivityResultCallback {
	private InnerWebView innerView;
	public InnerWebViewActivityResultHandler(InnerWebView innerView) {
		this.innerView = innerView;
	}

	@Override
	@TargetApi(7)
	public final void handleResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == 1
				&& innerView.mUploadMessage != null) {
			Uri result = null;
			if (intent != null && resultCode == Activity.RESULT_OK) {
				result = intent.getData();
			}
			innerView.mUploadMessage.onReceiveValue(result);
			innerView.mUploadMessage = null;
		}
	}

}
