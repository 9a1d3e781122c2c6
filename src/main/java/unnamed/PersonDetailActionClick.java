/*
 * Runs the target of the header's main action button through ActionLauncher, with the binder's
 * activity as context.
 */
package unnamed;

import android.view.View;

final class PersonDetailActionClick implements View.OnClickListener {
	PersonDetailActionClick(PersonDetailBinder binder, PersonDetailAction action) {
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
