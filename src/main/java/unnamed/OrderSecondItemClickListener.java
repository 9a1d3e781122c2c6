/*
 * Works like the first-button listener but for the second action. It adds itemid, OID and toUID
 * from the group and its first goods, then launches actions[1].
 */
package unnamed;

import android.view.View;

final class OrderSecondItemClickListener
	implements android.view.View.OnClickListener
{
	private MyOrderAdapter adapter;
	private OrderGroup orderGroup;

	OrderSecondItemClickListener(MyOrderAdapter adapter, OrderGroup orderGroup)
	{
		this.adapter = adapter;
		this.orderGroup = orderGroup;
	}

	@Override
	public final void onClick(View view)
	{
		// The second button is only shown when the group has at least two actions, which keeps
		// get(1) in range. The ids still come from the first goods, as for the first button.
		if(((ActionItem)orderGroup.actions.get(1)).actionParam.indexOf("itemid") < 0)
			((ActionItem)orderGroup.actions.get(1)).actionParam += "&itemid=" + ((OrderGoods)orderGroup.goods.get(0)).itemId;
		if(((ActionItem)orderGroup.actions.get(1)).actionParam.indexOf("OID") < 0)
			((ActionItem)orderGroup.actions.get(1)).actionParam += (new StringBuilder("&OID=")).append(((OrderGoods)orderGroup.goods.get(0)).orderId).toString();
		if(((ActionItem)orderGroup.actions.get(1)).actionParam.indexOf("toUID") < 0)
			((ActionItem)orderGroup.actions.get(1)).actionParam += (new StringBuilder("&toUID=")).append(orderGroup.toUserId).toString();
		ActionLauncher.startAction(adapter.activity, (ActionItem)orderGroup.actions.get(1), null);
	}
}
