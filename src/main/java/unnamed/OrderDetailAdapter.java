/*
 * Binds an OrderDetail to list rows with two layouts: goods rows built from OrderGoods, and a
 * summary row showing the order's sums. Each layout keeps its own view holder in the view's tag,
 * created when the row is inflated and reused when the list passes a recycled view back. Actions
 * on goods rows are wired to per-goods click listeners, and the row itself forwards to the goods'
 * own action when it has one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.WeShopOrderDetailPage;

/**
 * The goods of an order's detail page, each with up to two actions, and after them (the empty last
 * entry) the order's sums.
 */
public final class OrderDetailAdapter extends BaseAdapter {
	BaseActivity activity;
	private OrderDetail order;
	private LayoutInflater inflater;

	public OrderDetailAdapter(WeShopOrderDetailPage page, BaseActivity activity, OrderDetail order) {
		this.activity = activity;
		this.order = order;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return order.goods.size();
	}

	@Override
	public Object getItem(int position) {
		return order.goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Declaring two view types makes the list recycle summary and goods rows separately, so the
	 * tag cast in getView matches the layout it was made for.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// The row at the last position takes type 1; with three goods, positions 0 and 1 are goods
		// rows and position 2 shows the sums.
		return position == getCount() - 1 ? 1 : 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (getItemViewType(position) == 1) {
			SummaryViewHolder holder;
			if (view == null) {
				view = inflater.inflate(R.layout.weshop_order_summary_item, null);
				holder = new SummaryViewHolder(this);
				holder.totalView = (TextView) view.findViewById(R.id.summary_total);
				holder.quantityView = (TextView) view.findViewById(R.id.summary_quantity);
				holder.freightView = (TextView) view.findViewById(R.id.summary_freight);
				holder.discountView = (TextView) view.findViewById(R.id.summary_discount);
				holder.payView = (TextView) view.findViewById(R.id.summary_pay);
				view.setTag(holder);
			} else {
				holder = (SummaryViewHolder) view.getTag();
			}
			holder.totalView.setText(order.total.format());
			// Each # in the order_count string becomes the quantity, so with quantity 3 a # turns
			// into 3.
			holder.quantityView.setText(activity.getString(R.string.order_count).replace("#", String.valueOf(order.quantity)));
			holder.freightView.setText(order.freight.format());
			// Whatever format() returns for the discount is prefixed with a minus sign.
			holder.discountView.setText("-" + order.discount.format());
			holder.payView.setText(order.amount.format());
			return view;
		}
		ItemViewHolder3 holder;
		if (view == null) {
			view = inflater.inflate(R.layout.weshop_order_goods_item, null);
			holder = new ItemViewHolder3(this);
			holder.imageView = (ImageView) view.findViewById(R.id.goods_image);
			holder.titleView = (TextView) view.findViewById(R.id.goods_name);
			holder.detailView = (TextView) view.findViewById(R.id.goods_sku);
			holder.priceView = (TextView) view.findViewById(R.id.goods_price);
			holder.countView = (TextView) view.findViewById(R.id.goods_count);
			holder.statusView = (TextView) view.findViewById(R.id.goods_status);
			holder.firstActionView = (TextView) view.findViewById(R.id.goods_action_one);
			holder.secondActionView = (TextView) view.findViewById(R.id.goods_action_two);
			view.setTag(holder);
		} else {
			holder = (ItemViewHolder3) view.getTag();
		}
		OrderGoods goods = (OrderGoods) order.goods.get(position);
		// Width and height of 0 go both to the URL builder and to the loader, with no placeholder.
		activity.imageLoader.loadImage(activity, ImageUrlBuilder.buildImageUrl(activity, goods.imageUrl, 0, 0), holder.imageView, null, 0, 0, null, 0);
		holder.titleView.setText(goods.name);
		holder.detailView.setText(goods.skuText);
		holder.priceView.setText(goods.price);
		holder.countView.setText("x" + goods.count);
		holder.statusView.setText(goods.statusText);
		// Visibility is set on every bind, so a recycled row that showed actions hides the buttons
		// the current goods lack; a hidden button's old listener is then unreachable.
		holder.firstActionView.setVisibility(goods.actions.size() > 0 ? View.VISIBLE : View.GONE);
		holder.secondActionView.setVisibility(goods.actions.size() > 1 ? View.VISIBLE : View.GONE);
		if (goods.actions.size() > 0) {
			holder.firstActionView.setText(((ActionItem) goods.actions.get(0)).title);
			holder.firstActionView.setOnClickListener(new FilterOneClickListener(this, goods));
		}
		if (goods.actions.size() > 1) {
			holder.secondActionView.setText(((ActionItem) goods.actions.get(1)).title);
			holder.secondActionView.setOnClickListener(new FilterTwoClickListener(this, goods));
		}
		// Setting null clears a listener left on a recycled row by earlier goods that had an
		// action.
		view.setOnClickListener(goods.action == null ? null : new ForwardClickListener(this, goods));
		return view;
	}
}
