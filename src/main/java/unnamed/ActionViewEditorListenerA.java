/*
 * An editor-action listener tied to an action view that keeps no state and always returns false,
 * so the text view's default handling still runs.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.ralrotra.client2226678.view.ActionView;

public final class ActionViewEditorListenerA
  implements TextView.OnEditorActionListener
{
  public ActionViewEditorListenerA(ActionView actionView)
  {
  }

  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    return false;
  }
}
