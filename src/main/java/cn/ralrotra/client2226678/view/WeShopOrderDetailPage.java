/*
 * Fills an order-detail screen from an OrderDetail. It sets the header title, shows the remark
 * only when one is present, and shows the order number and formatted amount. The first action
 * flagged primary goes to actionText and is removed from the order's action list. The next two
 * remaining actions fill two icon-and-text slots, and the list adapter receives the whole order.
 * bind changes the order it is given: it appends one empty goods entry and removes the primary
 * action.
 */
package cn.ralrotra.client2226678.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;

import unnamed.OrderAction;
import unnamed.OrderGoods;
import unnamed.OrderDetail;
import unnamed.OrderActionClickListener;
import unnamed.FirstActionClickListener;
import unnamed.SecondActionClickListener;
import unnamed.OrderDetailAdapter;

public class WeShopOrderDetailPage extends LinearLayout {

	private BaseActivity activity;
	private OrderDetail order;
	private RelativeLayout remarkLayout;
	private TextView remarkText;
	private TextView orderNoText;
	private TextView amountText;
	private TextView actionText;
	private LinearLayout firstLayout;
	private ImageView firstIcon;
	private TextView firstText;
	private LinearLayout secondLayout;
	private ImageView secondIcon;
	private TextView secondText;
	private ListView itemList;
	private OrderDetailAdapter adapter;

	public WeShopOrderDetailPage(Context context) {
		super(context);

		inflate(context, R.layout.view_weshoporder_detail, this);
	}

	public final void bind(BaseActivity activity, OrderDetail order) {
		this.activity = activity;
		this.order = order;

		this.remarkLayout = (RelativeLayout) findViewById(R.id.remarklayout);
		this.remarkText = (TextView) findViewById(R.id.remarktext);
		this.orderNoText = (TextView) findViewById(R.id.orderno);
		this.amountText = (TextView) findViewById(R.id.price);
		this.actionText = (TextView) findViewById(R.id.action);
		this.firstLayout = (LinearLayout) findViewById(R.id.actionone);
		this.firstIcon = (ImageView) findViewById(R.id.imageone);
		this.firstText = (TextView) findViewById(R.id.textone);
		this.secondLayout = (LinearLayout) findViewById(R.id.actiontwo);
		this.secondIcon = (ImageView) findViewById(R.id.imagetwo);
		this.secondText = (TextView) findViewById(R.id.texttwo);
		this.itemList = (ListView) findViewById(2131296851);

		// The blank OrderGoods is appended before the adapter is created, so the adapter sees one
		// more goods entry than the data held.
		OrderGoods goodsInfo = new OrderGoods();
		this.order.goods.add(goodsInfo);

		activity.setHeaderTitle(this.order.title, null);

		if (this.order.remark != null && !this.order.remark.equals("")) {
			this.remarkLayout.setVisibility(View.VISIBLE);
			this.remarkText.setText(this.order.remark);
		} else {
			this.remarkLayout.setVisibility(View.GONE);
		}

		this.orderNoText.setText(this.order.orderNo);

		this.amountText.setText(this.order.amount.format());

		boolean hasPrimary = false;

		// Removing and then breaking at once means the index shift after remove never affects the
		// loop. Example: actions [A, P, B] with P primary leaves [A, B], which fill the first and
		// second slots.
		for (int i = 0; i < this.order.actions.size(); i++) {
			OrderAction action = this.order.actions.get(i);
			if (action.primary) {
				hasPrimary = true;
				this.actionText.setText(action.title);
				this.actionText.setOnClickListener(new OrderActionClickListener(this, action));

				this.order.actions.remove(i);

				break;
			}
		}

		if (hasPrimary) {
			this.actionText.setVisibility(android.view.View.VISIBLE);
		} else {
			this.actionText.setVisibility(android.view.View.GONE);
		}

		if (this.order.actions != null) {
			OrderAction action;

			// Slots are filled by position in the list that remains after the primary action is
			// removed; a null entry hides its slot.
			if (this.order.actions.size() > 0 && this.order.actions.get(0) != null) {
				action = this.order.actions.get(0);

				this.firstLayout.setVisibility(View.VISIBLE);

				this.firstIcon.setImageResource(getStatusIconResource(action));
				this.firstText.setText(action.title);
				this.firstLayout.setOnClickListener(new FirstActionClickListener(this, action));
			} else {
				this.firstLayout.setVisibility(View.GONE);
			}

			if (this.order.actions.size() > 1 && this.order.actions.get(1) != null) {
				action = this.order.actions.get(1);

				this.secondLayout.setVisibility(View.VISIBLE);

				this.secondIcon.setImageResource(getStatusIconResource(action));
				this.secondText.setText(action.title);
				this.secondLayout.setOnClickListener(new SecondActionClickListener(this));
			} else {
				this.secondLayout.setVisibility(View.GONE);
			}
		}

		this.adapter = new OrderDetailAdapter(this, this.activity, this.order);
		this.itemList.setAdapter(this.adapter);
	}

	/**
	 * Maps action types 235 and 240 to the pause and play drawables; any other type returns 0,
	 * which names no resource.
	 */
	private static int getStatusIconResource(OrderAction action) {

		int resId = 0;

		switch (action.type) {
		case 235:
			resId = R.drawable.pause;
			break;
		case 240:
			resId = R.drawable.play;
			break;
		default:
			break;
		}

		return resId;
	}

	/**
	 * Static accessors let the action listener classes reach the activity and the order.
	 */
	public static BaseActivity getActivity(WeShopOrderDetailPage weShopOrderDetailPage) {
		return weShopOrderDetailPage.activity;
	}

	public static OrderDetail getOrder(WeShopOrderDetailPage weShopOrderDetailPage) {
		return weShopOrderDetailPage.order;
	}
}
