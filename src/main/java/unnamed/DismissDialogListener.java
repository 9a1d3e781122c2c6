/*
 * Dialog button listener that only dismisses the dialog; the loader argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

DismissDialogListener(WeShopCartLoader loader) 
{

}

@Override
public final void onClick(DialogInterface dialog, int which) {

	dialog.dismiss();

}
}
