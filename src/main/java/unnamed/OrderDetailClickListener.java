/*
 * Runs the first action of an order group after adding itemid, OID and toUID parameters taken from
 * the group and its first goods.
 */
package unnamed;

import android.view.View;

final class OrderDetailClickListener
	implements View.OnClickListener
{
	private MyOrderAdapter adapter;
	private OrderGroup orderGroup;

	OrderDetailClickListener(MyOrderAdapter adapter, OrderGroup orderGroup)
	{
		this.adapter = adapter;
		this.orderGroup = orderGroup;
	}

	@Override
	public final void onClick(View view)
	{
		// Each parameter is added only when its name is not already in the string, so repeated
		// clicks do not stack copies. The test is a plain substring match, so any occurrence of
		// the name counts. The action is changed in place, so the additions stay on the group.
		if(((ActionItem)orderGroup.actions.get(0)).actionParam.indexOf("itemid") < 0)
			((ActionItem)orderGroup.actions.get(0)).actionParam += "&itemid=" + ((OrderGoods)orderGroup.goods.get(0)).itemId;
		if(((ActionItem)orderGroup.actions.get(0)).actionParam.indexOf("OID") < 0)
			((ActionItem)orderGroup.actions.get(0)).actionParam += (new StringBuilder("&OID=")).append(((OrderGoods)orderGroup.goods.get(0)).orderId).toString();
		if(((ActionItem)orderGroup.actions.get(0)).actionParam.indexOf("toUID") < 0)
			((ActionItem)orderGroup.actions.get(0)).actionParam += (new StringBuilder("&toUID=")).append(orderGroup.toUserId).toString();
		ActionLauncher.startAction(adapter.activity, (ActionItem)orderGroup.actions.get(0), null);
	}
}
