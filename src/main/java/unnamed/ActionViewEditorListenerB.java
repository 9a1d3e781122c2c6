/*
 * The constructor drops the view and onEditorAction returns false, so each editor action is left
 * to the default text view behaviour.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.ralrotra.client2226678.view.ActionView;

public final class ActionViewEditorListenerB
implements TextView.OnEditorActionListener {
	public ActionViewEditorListenerB(ActionView actionView) {
	}

	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		return false;
	}
}
