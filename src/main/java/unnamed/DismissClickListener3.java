/*
 * Handles the update notice's negative button without saving the notice ID or check date;
 * AlertDialog closes itself on the press.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissClickListener3 implements DialogInterface.OnClickListener {
	DismissClickListener3(UpdateNoticeDialog dialog) {
        
    }
	
	public final void onClick(DialogInterface dialog, int which) {
         
     }
}
