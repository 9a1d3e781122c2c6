/*
 * Takes an action view but keeps nothing, and returns false for every editor action, so no action
 * is marked as consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.ralrotra.client2226678.view.ActionView;

public final class ActionViewEditorListenerC implements TextView.OnEditorActionListener
{
  public ActionViewEditorListenerC(ActionView actionView)
  {
  }

  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    return false;
  }
}
