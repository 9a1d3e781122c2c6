/*
 * Saves the text size picked in the font-size dialog and redraws the content with it. Index 0 maps
 * to Small, 1 to Medium and any other to Large. The style id is written to "txtSize" in
 * "htmlshow", the WebView reloads view.getHtml(), and the dialog is then dismissed.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class FontSizeChoiceListener implements DialogInterface.OnClickListener {
	
	private ContentFontSizeMenuListener owner;
	
	FontSizeChoiceListener(ContentFontSizeMenuListener fslistener) {
		owner = fslistener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int styleid;

		switch (which) {
		case 0:
			styleid = android.R.style.TextAppearance_Small;
			break;
		case 1:
			styleid = android.R.style.TextAppearance_Medium;
			break;
		default:
			styleid = android.R.style.TextAppearance_Large;
			break;
		}

		// save setting
		SharedPreferences contentSettings = owner.view.context.getSharedPreferences(
				"htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = contentSettings.edit();
		editor.putInt("txtSize", styleid);
		// The value is committed before the reload, so getHtml() can see the new size if it reads
		// it.
		editor.commit();

		owner.view.webView.getSettings().setBlockNetworkImage(true);

		// reload
		owner.view.webView.loadDataWithBaseURL("", owner.view.getHtml(),
				"text/html", "utf-8", "");

		owner.view.dismissDialog();
	}

}
