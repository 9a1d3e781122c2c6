/*
 * Button handler for the city-load status dialog; it dismisses the dialog and ignores the task.
 */
package unnamed;

import android.content.DialogInterface;

final class NoCityDismissListener implements DialogInterface.OnClickListener {
	NoCityDismissListener(CityLoadTask task){
	}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
