/*
 * Opens a single-choice dialog for the content text size, with the size stored in the "htmlshow"
 * preferences preselected. FontSizeChoiceListener saves the choice and reaches the view through
 * this listener's view field. The dialog that is shown is stored in view.dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.ContentShowView;

public final class ContentFontSizeMenuListener implements
		MenuItem.OnMenuItemClickListener {

	/**
	 * Package-visible so FontSizeChoiceListener can reach the view.
	 */
	final ContentShowView view;

	public ContentFontSizeMenuListener(ContentShowView contentShowView) {
		super();
		view = contentShowView;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// Get Current Setting
		SharedPreferences contentSettings = view.context.getSharedPreferences(
				"htmlshow", Context.MODE_PRIVATE);
		// The stored value is an Android text-appearance style id; if none is saved, the small
		// style is assumed.
		int currSize = contentSettings.getInt("txtSize",
				android.R.style.TextAppearance_Small);

		// Maps the stored style to a list index: Small gives 0, Medium gives 1, and any other id
		// gives 2, the large entry.
		int currSelect = 0;
		if (currSize == android.R.style.TextAppearance_Small) {
			currSelect = 0;
		} else if (currSize == android.R.style.TextAppearance_Medium) {
			currSelect = 1;
		} else {
			currSelect = 2;
		}

		// show select
		view.dialog = new AlertDialog.Builder(view.context)
				.setIcon(R.drawable.img_dialog)
				.setTitle(R.string.fontsize_menu)
				.setSingleChoiceItems(
						new CharSequence[] {
								view.context.getString(R.string.smallfontsize_lable),
								view.context.getString(R.string.middlefontsize_lable),
								view.context.getString(R.string.bigfontsize_lable) },
						currSelect, new FontSizeChoiceListener(this)).show();
		return false;
	}

}
