/*
 * Dialog button listener whose click does nothing; the client argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
NoOpDialogListener(ContentShowChromeClient contentShowChromeClient) {
}

 
@Override
public final void onClick(DialogInterface dialog, int which) 
{
}
}
