/*
 * Starts the view's content loader again on a new background thread when the dialog button is
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

final class ReloadContentClickListener implements DialogInterface.OnClickListener {
  private DialogHolder outer;

  ReloadContentClickListener(DialogHolder holder) {
    outer = holder;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    new Thread(outer.loader.view.loadContent).start();
  }
}
