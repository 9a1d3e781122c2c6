/*
 * Runs the target of the header's second action button; the binder attaches it only when that
 * action is highlighted, which is also when the button is enabled.
 */
package unnamed;

import android.view.View;

final class PersonDetailActionEnabledClick implements View.OnClickListener {
	PersonDetailActionEnabledClick(PersonDetailBinder binder, PersonDetailAction action) {
		this.outer = binder;
		this.action = action;
	}
	
	@Override
	public final void onClick(View v) {
		ActionLauncher.startAction(outer.activity, action.target, null);
	}
	
	private PersonDetailBinder outer;
	private PersonDetailAction action;
}
