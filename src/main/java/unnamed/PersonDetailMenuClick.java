/*
 * Handles a choice in the page's menu dialog: the first entries map to the API result's actions,
 * followed by one reload entry.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client2226678.view.PersonDetailPageView;

public final class PersonDetailMenuClick implements DialogInterface.OnClickListener {
	public PersonDetailMenuClick(PersonDetailPageView pageView, ApiResult menu, Context context, CharSequence[] items) {
		this.pageView = pageView;
		this.menu = menu;		
		this.context = context;		
		this.items = items;
	}
	
	/**
	 * With 3 actions and lastPage false, choices 0 to 2 launch those actions and choice 3 starts
	 * the reload task on a new thread.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The reload entry exists only when lastPage is false; any other index does nothing.
		if (which < menu.actions.size())
			ActionLauncher.startContextAction(context, (ActionItem)menu.actions.get(which), null);
		else if ((which == menu.actions.size()) && (menu.lastPage == false))
			new Thread(PersonDetailPageView.createReloadTask(pageView)).start();
		else {
			CharSequence[] items = this.items;
		}
	}
	
	private ApiResult menu;
	private Context context;
	private CharSequence[] items;
	private PersonDetailPageView pageView;
}
