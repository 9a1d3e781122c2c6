/*
 * Finishes the activity that owns the loader's view when the dialog button is pressed, closing
 * that screen.
 */
package unnamed;

import android.content.DialogInterface;

final class FinishActivityClickListener2 implements DialogInterface.OnClickListener {
  private DialogHolder outer;

  FinishActivityClickListener2(DialogHolder holder) {
    outer = holder;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    outer.loader.view.context.finish();
  }
}
