package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.ModulePageView;

/**
 * Handles a WebView download by showing a dialog that asks whether to open the URL in a browser.
 * The open button hands the URL to DownloadOpenListener3, and cancel uses DownloadCancelListener3.
 * Only the URL is used.
 */
public final class DownloadPromptListener implements DownloadListener {
	
	/**
	 * Package-visible so DownloadOpenListener3 can reach the activity through it.
	 */
	final ModulePageView view;
	
	public DownloadPromptListener(ModulePageView modulePageView) {
		view = modulePageView;
	}
    @Override
    public final void onDownloadStart(final String sourceURL, String agent,
    		String contentDisposition, String mimeType, long contentLength)
    {
    	new AlertDialog.Builder(ModulePageView.getActivity(view)).setIcon(R.drawable.img_dialog).setTitle(2131165222)
    	.setMessage(R.string.openbrowserprompt)
    	.setPositiveButton(R.string.openbrowseropen_lable, new DownloadOpenListener3(this,sourceURL))
    	.setNegativeButton(R.string.cancel_lable, new DownloadCancelListener3(this)).show();
    }

}
