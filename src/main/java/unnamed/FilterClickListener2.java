/*
 * Opens an order group's action when its row is tapped, after copying the current screen's filter
 * into that action.
 */
package unnamed;

import android.view.View;

final class FilterClickListener2
	implements View.OnClickListener
{
	private MyOrderAdapter adapter;
	private OrderGroup orderGroup;

	FilterClickListener2(MyOrderAdapter adapter, OrderGroup orderGroup)
	{
		this.adapter = adapter;
		this.orderGroup = orderGroup;
	}

	@Override
	public final void onClick(View view)
	{

		ActionItem actionItem = orderGroup.action;
		// "FilterType=" is 11 characters long, so ind + 11 is the single character after it. For
		// "a=1&FilterType=2" the code appends "&FilterType=2".
		int ind = adapter.activity.currentAction.actionParam.indexOf("FilterType=");
		if(ind >= 0)
			orderGroup.action.actionParam += (new StringBuilder("&FilterType=")).append(adapter.activity.currentAction.actionParam.substring(ind + 11, ind + 12)).toString();

		ActionLauncher.startAction(adapter.activity, actionItem, null);
	}
}
