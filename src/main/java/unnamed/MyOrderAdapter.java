/*
 * Binds a list of order groups to order rows. Each row shows the group's title, the image and name
 * of its first goods, its status, its goods count, and up to two buttons taken from the group's
 * first two actions. The first button runs actions[0] and the second runs actions[1], each after
 * item, order and user ids are added to it. Tapping the row runs the group's own action with the
 * current filter copied in. Recycled rows reuse the holder kept in their tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.WeShopMyOrderView;

import java.util.ArrayList;

public final class MyOrderAdapter extends DecelerateItemAnimator
{
	BaseActivity activity;
	/**
	 * Replaced by the list given to the constructor. The adapter reads that same list on every
	 * call, so the caller's changes show up the next time rows are bound.
	 */
	ArrayList orders = new ArrayList();
    private WeShopMyOrderView orderView;
    private LayoutInflater layoutInflater;

	public MyOrderAdapter(WeShopMyOrderView view, BaseActivity baseActivity, AdapterCallback callback, ArrayList orders)
	{
		super(baseActivity, callback, orders);
		orderView = view;
		activity = baseActivity;
		layoutInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.orders = orders;
	}

	@Override
	public final int getCount()
	{
		return orders.size();
	}

	@Override
	public final Object getItem(int i)
	{
		return orders.get(i);
	}

	@Override
	public final long getItemId(int i)
	{
		return i;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final View createView(int index, View result, ViewGroup viewGroup)
	{
		OrderGroup orderGroup = (OrderGroup)orders.get(index);
		// Rows whose group is null, has an id of 0 or below, or has no goods skip all binding and
		// come back as an empty view, not as the recycled row of another order.
		if(orderGroup != null && orderGroup.id > 0 && orderGroup.goods != null && orderGroup.goods.size() > 0)
		{
			// A row with no tag is treated as new. The plain empty views returned for invalid
			// groups have no tag, so they are never reused as order rows.
			if(result == null || result.getTag() == null)
			{
				// inflate a new row and cache its views in a holder
				result = layoutInflater.inflate(R.layout.weshop_order_list_item, null);
				final OrderItemHolder holder = new OrderItemHolder(orderView);
				holder.titleText = (TextView)result.findViewById(R.id.titleText);
				holder.imageView = (ImageView)result.findViewById(R.id.imgImageView);
				holder.subtitleText = (TextView)result.findViewById(R.id.subTitleText);
				holder.detailText = (TextView)result.findViewById(R.id.detailText);
				holder.statusText = (TextView)result.findViewById(R.id.orderStatusText);
				holder.countText = (TextView)result.findViewById(R.id.orderItemCountText);
				holder.actionButton1 = (TextView)result.findViewById(R.id.firstButton);
				holder.actionButton2 = (TextView)result.findViewById(R.id.secondButton);
				result.setTag(holder);
				holder.titleText.setText(orderGroup.title);
				// Only the first goods is shown: its image and name stand for the whole group.
				activity.imageLoader.loadImage(activity, ImageUrlBuilder.buildImageUrl(activity, ((OrderGoods)orderGroup.goods.get(0)).imageUrl, 0, 0), holder.imageView, null, 0, 0, null, 0);
				holder.subtitleText.setText(orderGroup.subtitle);
				holder.detailText.setText(((OrderGoods)orderGroup.goods.get(0)).name);
				holder.statusText.setText(orderGroup.status.getText());
				// The "#" in the order_count string is replaced by the goods count, so a group
				// with 3 goods turns "#" into "3".
				holder.countText.setText(activity.getString(R.string.order_count).replace("#", String.valueOf(orderGroup.goods.size())));
				// A null or empty action list hides the first button. The second button needs at
				// least two actions, so a group with a single action shows only the first.
				if(orderGroup.actions == null || orderGroup.actions.size() <= 0)
					holder.actionButton1.setVisibility(View.GONE);
				else
				{
					holder.actionButton1.setVisibility(View.VISIBLE);
					holder.actionButton1.setText(((ActionItem)orderGroup.actions.get(0)).title);
					holder.actionButton1.setOnClickListener(new OrderDetailClickListener(this, orderGroup));
				}
				if(orderGroup.actions == null || orderGroup.actions.size() < 2)
				{
					holder.actionButton2.setVisibility(View.GONE);
				}
				else
				{
					holder.actionButton2.setVisibility(View.VISIBLE);
					holder.actionButton2.setText(((ActionItem)orderGroup.actions.get(1)).title);
					holder.actionButton2.setOnClickListener(new OrderSecondItemClickListener(this, orderGroup));
				}
				// The row's own click always goes through the filter listener, which adds the
				// current FilterType to the group's action.
				result.setOnClickListener(new FilterClickListener2(this, orderGroup));
			}
			else
			{
				// reuse the holder cached on the row
				OrderItemHolder holder = (OrderItemHolder)result.getTag();
				// This branch repeats the same binding. It must keep setting visibility both ways,
				// because the row may last have shown a group with a different number of actions.
				holder.titleText.setText(orderGroup.title);
				activity.imageLoader.loadImage(activity, ImageUrlBuilder.buildImageUrl(activity, ((OrderGoods)orderGroup.goods.get(0)).imageUrl, 0, 0), holder.imageView, null, 0, 0, null, 0);
				holder.subtitleText.setText(orderGroup.subtitle);
				holder.detailText.setText(((OrderGoods)orderGroup.goods.get(0)).name);
				holder.statusText.setText(orderGroup.status.getText());
				holder.countText.setText(activity.getString(R.string.order_count).replace("#", String.valueOf(orderGroup.goods.size())));
				if(orderGroup.actions == null || orderGroup.actions.size() <= 0)
					holder.actionButton1.setVisibility(View.GONE);
				else
				{
					holder.actionButton1.setVisibility(View.VISIBLE);
					holder.actionButton1.setText(((ActionItem)orderGroup.actions.get(0)).title);
					// Listeners are replaced on each bind so that the buttons act on this group
					// and not on the one the row showed before.
					holder.actionButton1.setOnClickListener(new OrderDetailClickListener(this, orderGroup));
				}
				if(orderGroup.actions != null && orderGroup.actions.size() >= 2)
				{
					holder.actionButton2.setVisibility(View.VISIBLE);
					holder.actionButton2.setText(((ActionItem)orderGroup.actions.get(1)).title);
					holder.actionButton2.setOnClickListener(new OrderSecondItemClickListener(this, orderGroup));
				}
				else
					holder.actionButton2.setVisibility(View.GONE);
				result.setOnClickListener(new FilterClickListener2(this, orderGroup));
			}
		}
		else
			result = new View(activity);
		return result;
	}

}
