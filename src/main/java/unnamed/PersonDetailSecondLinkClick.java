/*
 * Runs the action of the second stat box through ActionLauncher; the binder creates one on each
 * run with the current info object.
 */
package unnamed;

import android.view.View;

final class PersonDetailSecondLinkClick implements View.OnClickListener {
	PersonDetailSecondLinkClick(PersonDetailBinder binder, PersonDetailInfo info) {
		this.outer = binder;
		this.info = info;
	}
	
	@Override
	public final void onClick(View v) {
		ActionLauncher.startAction(outer.activity, info.secondStat.action, null);
	}
	
	private PersonDetailBinder outer;
	private PersonDetailInfo info;
}
