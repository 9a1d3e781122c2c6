/*
 * Fills an order-confirmation form from one ConfirmOrderResult and keeps the editable state that
 * helper listeners read and change through static accessors. bindOrder takes the first item as the
 * goods, shows the receiver if there is one, loads the goods image and texts, computes the
 * starting total and wires four click listeners plus an activity callback. Helpers later change
 * the count, receiver, city, comment and money figures. The share methods let a caller take one
 * component out of totalPrice and add its new value back without recomputing the whole sum.
 */
package cn.ralrotra.client2226678.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;

import unnamed.ApiResult;
import unnamed.BuyCountClickListener;
import unnamed.ConfirmOrderResult;
import unnamed.DensityUtil;
import unnamed.FreightResult;
import unnamed.ImageUrlBuilder;
import unnamed.LoadingDialog;
import unnamed.OrderItemInfo;
import unnamed.OrderJumpClickListener;
import unnamed.OrderSubmitClickListener;
import unnamed.OrderSubmitDialogDismissListener;
import unnamed.OrderSubmitResultListener;
import unnamed.OrderTotal;
import unnamed.SubmitClickListener2;

/**
 * Buying one product now: the receiver, the goods with the count to buy, the delivery, a note and
 * the total (price x count - discount + postage); submit sends the order. The static accessors let
 * the helper listeners read and change its state.
 */
public class WeShopOrderSubmitView extends LinearLayout {
	private BaseActivity activity;
	private ConfirmOrderResult order;
	private OrderItemInfo goods;
	private LoadingDialog loadingDialog;
	private Dialog countDialog;
	private Handler handler = new Handler();
	private View containerView, placeholderView;
	private TextView nameText, phoneText, addressText, countView, totalView;
	private EditText commentView;
	/**
	 * Kept apart from goods.buyCount, which getQuantity reads as the committed count; it starts at
	 * 0 and countChanged starts false.
	 */
	private int selectedCount;
	private boolean countChanged;
	/**
	 * Stays 0 unless bindOrder finds a receiver or a helper calls setReceiverId.
	 */
	private long receiverId;
	/**
	 * Never null: it starts as an empty City with id 0 and an empty name, so readers need no null
	 * check.
	 */
	private City selectedCity = new City();
	private String buyComment = "";
	/**
	 * Null until bindOrder copies the goods price's currency into it.
	 */
	private String pricePrefix;
	/**
	 * Plain doubles, so sums carry binary rounding; only the formatted text in totalView is shown
	 * to the user.
	 */
	private double discount, postage, totalPrice;
	private FreightResult freightResult;
	private OrderTotal orderTotal;

	/** The city the order is sent to. */
	public static final class City {
		public int id;
		public String name = "";
	}

	public WeShopOrderSubmitView(Context context) {
		super(context);
		inflate(context, R.layout.view_weshoporder_submit, this);
	}

	/**
	 * Expects order.items to have at least one entry and order.delivery and goods.price to be
	 * non-null; otherwise it throws before any listener is attached.
	 */
	public final void bindOrder(BaseActivity activity, ConfirmOrderResult order) {
		this.activity = activity;
		this.order = order;
		// Only the first item is read, so any further items have no effect on this screen.
		goods = (OrderItemInfo) order.items.get(0);
		loadingDialog = LoadingDialog.create(activity);
		activity.setHeaderTitle(order.title, null);
		containerView = findViewById(R.id.submit_receiver);
		placeholderView = findViewById(R.id.submit_receiver_empty);
		nameText = (TextView) findViewById(R.id.submit_receiver_name);
		phoneText = (TextView) findViewById(R.id.submit_receiver_phone);
		addressText = (TextView) findViewById(R.id.submit_receiver_address);
		countView = (TextView) findViewById(R.id.submit_count);
		totalView = (TextView) findViewById(R.id.submit_total);
		commentView = (EditText) findViewById(R.id.submit_comment);
		// With a receiver, its texts fill in, the placeholder hides and its id and city are
		// copied; without one, the three texts hide, the placeholder stays, receiverId stays 0 and
		// the city stays empty.
		if (order.receiver != null) {
			nameText.setText(order.receiver.name);
			phoneText.setText(order.receiver.phone);
			addressText.setText(order.receiver.detail);
			placeholderView.setVisibility(View.GONE);
			receiverId = order.receiver.id;
			selectedCity.id = order.receiver.cityId;
			selectedCity.name = order.receiver.cityName;
		} else {
			nameText.setVisibility(View.GONE);
			phoneText.setVisibility(View.GONE);
			addressText.setVisibility(View.GONE);
		}
		activity.imageLoader.loadImage(activity, ImageUrlBuilder.buildImageUrl(activity, goods.imageUrl, 0, 0),
				(ImageView) findViewById(R.id.submit_goods_image), null, 0, 0, null, 0);
		((TextView) findViewById(R.id.submit_goods_name)).setText(goods.name);
		((TextView) findViewById(R.id.submit_goods_sku)).setText(goods.skuText);
		((TextView) findViewById(R.id.submit_goods_price)).setText(goods.price.format());
		((TextView) findViewById(R.id.submit_delivery)).setText(order.delivery.type == 1 ? order.delivery.name + " " + order.delivery.fee.format() : order.delivery.name);
		// Concatenating with an empty string turns the int count into text.
		countView.setText("" + goods.buyCount);
		pricePrefix = goods.price.currency;
		// The amount is parsed from a string, so a non-numeric value throws NumberFormatException;
		// no discount object means 0.
		discount = order.discount == null ? 0 : Double.parseDouble(order.discount.amount);
		// Postage counts for any type above zero that has a fee; type 0 or a missing fee gives 0.
		postage = order.delivery.type > 0 && order.delivery.fee != null ? Double.parseDouble(order.delivery.fee.amount) : 0;
		// Example: price 12.5, buyCount 3, discount 5, postage 8 gives 12.5 * 3 - 5 + 8 = 40.5.
		totalPrice = Double.parseDouble(goods.price.amount) * goods.buyCount - discount + postage;
		// The currency string is prepended as-is, directly before the formatted number.
		totalView.setText(pricePrefix + DensityUtil.format(totalPrice));
		containerView.setOnClickListener(new OrderSubmitClickListener(this));
		findViewById(R.id.submit_goods).setOnClickListener(new OrderJumpClickListener(this));
		findViewById(R.id.submit_count_row).setOnClickListener(new BuyCountClickListener(this));
		findViewById(R.id.submit_button).setOnClickListener(new SubmitClickListener2(this));
		activity.registerCallback(new OrderSubmitResultListener(this));
	}

	/**
	 * Builds the dialog from the given context rather than the stored activity.
	 */
	public static void showMessage(WeShopOrderSubmitView view, Context context, String message) {
		new AlertDialog.Builder(context).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.dialog_alert_title)
				.setMessage(message).setNeutralButton(R.string.dialog_alert_ok, new OrderSubmitDialogDismissListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopOrderSubmitView view) {
		return view.activity;
	}

	public static ConfirmOrderResult getOrder(WeShopOrderSubmitView view) {
		return view.order;
	}

	public static OrderItemInfo getGoods(WeShopOrderSubmitView view) {
		return view.goods;
	}

	/** Whether the user has a receiver address to choose from. */
	public static ApiResult getReceiverStatus(WeShopOrderSubmitView view) {
		return view.order.receiverStatus;
	}

	public static LoadingDialog getLoadingDialog(WeShopOrderSubmitView view) {
		return view.loadingDialog;
	}

	public static Dialog getCountDialog(WeShopOrderSubmitView view) {
		return view.countDialog;
	}

	public static Dialog setCountDialog(WeShopOrderSubmitView view, Dialog dialog) {
		return view.countDialog = dialog;
	}

	public static Handler getHandler(WeShopOrderSubmitView view) {
		return view.handler;
	}

	public static int getSelectedCount(WeShopOrderSubmitView view) {
		return view.selectedCount;
	}

	public static int setSelectedCount(WeShopOrderSubmitView view, int count) {
		return view.selectedCount = count;
	}

	public static boolean isCountChanged(WeShopOrderSubmitView view) {
		return view.countChanged;
	}

	public static boolean setCountChanged(WeShopOrderSubmitView view, boolean changed) {
		return view.countChanged = changed;
	}

	/** The committed count to buy. */
	public static int getQuantity(WeShopOrderSubmitView view) {
		// Throws NullPointerException before bindOrder, since goods is only assigned there.
		return view.goods.buyCount;
	}

	/** The sku bought. */
	public static long getSkuId(WeShopOrderSubmitView view) {
		return view.goods.skuId;
	}

	public static long getReceiverId(WeShopOrderSubmitView view) {
		return view.receiverId;
	}

	public static long setReceiverId(WeShopOrderSubmitView view, long id) {
		return view.receiverId = id;
	}

	public static int getCityId(WeShopOrderSubmitView view) {
		return view.selectedCity.id;
	}

	public static int setCityId(WeShopOrderSubmitView view, int id) {
		return view.selectedCity.id = id;
	}

	public static City getSelectedCity(WeShopOrderSubmitView view) {
		return view.selectedCity;
	}

	public static View getContainerView(WeShopOrderSubmitView view) {
		return view.containerView;
	}

	public static View getPlaceholderView(WeShopOrderSubmitView view) {
		return view.placeholderView;
	}

	public static TextView getNameText(WeShopOrderSubmitView view) {
		return view.nameText;
	}

	public static TextView getPhoneText(WeShopOrderSubmitView view) {
		return view.phoneText;
	}

	public static TextView getAddressText(WeShopOrderSubmitView view) {
		return view.addressText;
	}

	public static TextView getCountView(WeShopOrderSubmitView view) {
		return view.countView;
	}

	public static TextView getTotalView(WeShopOrderSubmitView view) {
		return view.totalView;
	}

	public static EditText getCommentView(WeShopOrderSubmitView view) {
		return view.commentView;
	}

	public static String getBuyComment(WeShopOrderSubmitView view) {
		return view.buyComment;
	}

	public static String setBuyComment(WeShopOrderSubmitView view, String comment) {
		return view.buyComment = comment;
	}

	/** The delivery code the order is sent with. */
	public static String getDeliverType(WeShopOrderSubmitView view) {
		// Reads through order.delivery, so it needs bindOrder to have run with a non-null
		// delivery.
		return view.order.delivery.code;
	}

	public static String getPricePrefix(WeShopOrderSubmitView view) {
		return view.pricePrefix;
	}

	public static FreightResult setFreightResult(WeShopOrderSubmitView view, FreightResult result) {
		return view.freightResult = result;
	}

	public static OrderTotal setOrderTotal(WeShopOrderSubmitView view, OrderTotal total) {
		return view.orderTotal = total;
	}

	public static double getDiscount(WeShopOrderSubmitView view) {
		return view.discount;
	}

	public static double setDiscount(WeShopOrderSubmitView view, double discount) {
		return view.discount = discount;
	}

	public static double getPostage(WeShopOrderSubmitView view) {
		return view.postage;
	}

	public static double setPostage(WeShopOrderSubmitView view, double postage) {
		return view.postage = postage;
	}

	public static double getTotalPrice(WeShopOrderSubmitView view) {
		return view.totalPrice;
	}

	public static double setTotalPrice(WeShopOrderSubmitView view, double total) {
		return view.totalPrice = total;
	}

	/** What the discount adds to the total (it takes away). */
	public static double getDiscountShare(WeShopOrderSubmitView view) {
		// Negated so that subtracting this share adds the discount back: with total 40.5 and
		// discount 5, subtractFromTotal gives 40.5 - (-5) = 45.5.
		return -view.discount;
	}

	/** What the postage adds to the total. */
	public static double getPostageShare(WeShopOrderSubmitView view) {
		return view.postage;
	}

	/** Takes a share (discount or postage) out of the total before it changes. */
	public static double subtractFromTotal(WeShopOrderSubmitView view, double share) {
		// Meant to pair with addToTotal: with total 40.5 and postage 8, subtract the postage share
		// to get 32.5, setPostage to 10, then add the new share to get 42.5; the compound
		// assignment returns the new total.
		return view.totalPrice -= share;
	}

	/** Puts a changed share back into the total. */
	public static double addToTotal(WeShopOrderSubmitView view, double share) {
		// Returns the total after adding, so a caller can format it straight into totalView.
		return view.totalPrice += share;
	}
}
