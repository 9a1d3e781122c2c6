/*
 * Shows a shopping cart page. setup sets the title, then shows either the empty-cart panel or the
 * list, select-all row and checkout bar; in the second case it also opens a loading dialog and
 * posts a CartUpdateTask to the view's handler. loadCart fetches cart data off the UI thread.
 * Helper classes such as WeShopCartLoader and CartUpdateTask reach the private state through the
 * static getters and setters, which take the view as an argument. Selection is kept in two places
 * that must stay in step: the selected flag on each CartItem in items, and the isSelected map
 * keyed by list position.
 */
package cn.ralrotra.client2226678.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.main;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.CartAdapter;
import unnamed.CartItem;
import unnamed.CartResponse;
import unnamed.CartUpdateTask;
import unnamed.DensityUtil;
import unnamed.DialogDismissListener2;
import unnamed.LoadingDialog;
import unnamed.WeShopCartActivityResultHandler;
import unnamed.WeShopCartLoader;

/**
 * Click handler for the select-all row, the checkout button and the back button; the view itself
 * is the listener for all three.
 */
public class WeShopCartView extends LinearLayout implements View.OnClickListener {
	private BaseActivity activity;
	private CartResponse cartInfo;
	
	private TextView backButton, totalPriceView;
	private ImageView selectAllIcon;
	private ListView listView;
	/**
	 * Static, so one adapter is shared by every WeShopCartView instance; it is stored through
	 * setCartAdapter and notified after each select-all change.
	 */
	private static CartAdapter cartAdapter;
	private Dialog dialog;
	/**
	 * Created with the view, so it posts to the looper of the thread that constructs it.
	 */
	private Handler handler = new Handler();
	/**
	 * Stays -1 until setSelectedPosition stores a list position.
	 */
	private int selectedPosition = -1;
	private ArrayList items;//商品列表
	/**
	 * Maps list position (autoboxed Integer) to Boolean; isAllSelected and checkout read keys 0 up
	 * to size-1, so positions must run contiguously from 0, since a missing key unboxes null and
	 * throws.
	 */
	public HashMap isSelected;
	private int quantity = 0;
	private int itemCount = 0;
	
	private Double totalPrice = 0d;
	
	public void setIsSelected(HashMap isSelected) {
		this.isSelected = isSelected;
	}

	public WeShopCartView(Context context) {
		super(context);
		inflate(context, R.layout.weshop_cart_layout, this);
	}
	
	/**
	 * 链接活动到本对象
	 * Start up.
	 * 
	 * @param activity
	 * @param info
	 */
	public final void setup(BaseActivity activity, CartResponse info) {
		cartInfo = info;
		this.activity = activity;
		this.activity.setHeaderTitle(cartInfo.title, null);
		// The list UI appears only when the response succeeded and has at least one item. A null
		// or empty item list takes the empty-cart branch, which leaves selectAllIcon,
		// totalPriceView and listView null and attaches no select-all or checkout listeners.
		if(cartInfo.status.success && cartInfo.items != null && cartInfo.items.size() > 0){
			findViewById(R.id.emptyCart).setVisibility(View.GONE);
			findViewById(R.id.selectAll).setVisibility(View.VISIBLE);
			findViewById(R.id.confirmOrderLayout).setVisibility(View.VISIBLE);
			findViewById(R.id.cartListView).setVisibility(View.VISIBLE);
			findViewById(R.id.selectAll).setOnClickListener(this);
			findViewById(R.id.confimOrder).setOnClickListener(this);
			selectAllIcon = (ImageView) findViewById(R.id.selectAllIcon);
			totalPriceView = (TextView) findViewById(R.id.totalPriceView);
			listView = (ListView) findViewById(R.id.cartListView);
			// The loading dialog is opened before the update is posted and kept in dialog, so
			// other classes can reach it through getDialog.
			dialog = LoadingDialog.show(activity);
			updateList();
		}else {
			findViewById(R.id.emptyCart).setVisibility(View.VISIBLE);
			findViewById(R.id.selectAll).setVisibility(View.GONE);
			findViewById(R.id.confirmOrderLayout).setVisibility(View.GONE);
			findViewById(R.id.cartListView).setVisibility(View.GONE);
		}
		// The back button and the activity-result callback are wired in both branches, so an empty
		// cart can still navigate back.
		backButton = (TextView) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		this.activity.registerCallback(new WeShopCartActivityResultHandler(this));
	}

	/**
	 * Returns true only if every position 0..size-1 maps to true; an empty map returns true, so a
	 * select-all tap then takes the deselect branch.
	 */
	private boolean isAllSelected(){
		for(int i=0;i<isSelected.size();i++){
			if(!(Boolean)isSelected.get(i) && isSelected != null){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 获取购物车信息
	 */
	public static void loadCart(WeShopCartView view) {
		// Runs WeShopCartLoader on a new background thread and returns at once without touching
		// the UI itself.
		new Thread(new WeShopCartLoader(view)).start();
	}
	
	public static CartAdapter getCartAdapter(){
		return cartAdapter;
	}
	
	public static CartAdapter setCartAdapter(CartAdapter adapter){
		cartAdapter = adapter;
		return adapter;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.selectAll:
			// The total is reset first and rebuilt only when selecting, so deselecting everything
			// leaves it at 0.
			totalPrice =0d;
			if(isAllSelected()){
				selectAllIcon.setImageDrawable(getResources().getDrawable(R.drawable.check_false));
				for (int i = 0; i < items.size(); i++) {
					((CartItem)items.get(i)).selected = false;
					isSelected.put(i, false);
				}
			}else{
				selectAllIcon.setImageDrawable(getResources().getDrawable(R.drawable.check_true));
				for (int i = 0; i < items.size(); i++) {
					((CartItem)items.get(i)).selected = true;
					isSelected.put(i, true);
					if(((CartItem)items.get(i)).sku != null){
						// Each line adds price times quantity: price "2.50" with quantity 2 and
						// "1.00" with quantity 3 give 5.0 + 3.0 = 8.0. A line whose sku is null
						// adds nothing, and a price that is not a number makes parseDouble throw.
						totalPrice = totalPrice + Double.parseDouble(((CartItem)items.get(i)).sku.price)*((CartItem)items.get(i)).quantity;
					}
				}
			}
			// The absolute value of the total is formatted with DensityUtil.format before it is
			// shown.
			totalPriceView.setText(""+DensityUtil.format(Math.abs(totalPrice)));
			cartAdapter.notifyDataSetChanged();
			break;
		case R.id.backButton:
			Intent intent = new Intent(activity,main.class);
			// CLEAR_TOP together with SINGLE_TOP returns to an existing main activity, closing the
			// activities above it and reusing that instance rather than creating a new one.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
			break;
		case R.id.confimOrder:
			// Builds the ids as a query fragment: selected items with cartIds 12 and 34, plus one
			// with cartId 0, give "&CartID=12,34," with a trailing comma. If no item qualifies,
			// only the prefix remains and the alert is shown instead.
			String cartIds = "&CartID=";
			for(int i=0;i<isSelected.size();i++){
				cartIds = (((CartItem)items.get(i)).selected && ((CartItem)items.get(i)).cartId != 0) ? cartIds + ((CartItem)items.get(i)).cartId + ",":cartIds;
			}
			if(!cartIds.equals("&CartID=")){
				ActionItem actionItem = new ActionItem();
				// The action type number is handed to ActionLauncher unchanged, together with the
				// id fragment.
				actionItem.actionType = 200008;
				actionItem.actionParam = cartIds;
				ActionLauncher.startAction(activity, actionItem, null);
			}else{
				showAlert(activity,activity.getResources().getString(R.string.cart_checkout_empty));
			}
			break;
		}
	}
	
	/**
	 * Shared alert with one neutral button whose listener is a DialogDismissListener2 holding this
	 * view; the static showAlert overload forwards here.
	 */
	private void showAlert(Context context, String message) {
		new AlertDialog.Builder(context)
		.setIcon(R.drawable.alert_dialog_icon)
		.setTitle(R.string.dialog_alert_title)
		.setMessage(message)
		.setNeutralButton(R.string.dialog_alert_ok, new DialogDismissListener2(this))
		.show();
	}
	
	/**
	 * 更新列表
	 */
	private void updateList() {
		// Posting instead of running directly defers the update to the handler's looper until
		// after the current call returns.
		handler.post(new CartUpdateTask(this));
	}

	/**
	 * These static accessors let helper classes read and write private fields; each setter returns
	 * the value it stored.
	 */
	public static int setSelectedPosition(WeShopCartView view, int position) {
		view.selectedPosition = position;
		return position;
	}

	public static Dialog setDialog(WeShopCartView view, Dialog dialog) {
		view.dialog = dialog;
		return dialog;
	}

	public static CartResponse setCartInfo(WeShopCartView view, CartResponse info) {
		view.cartInfo = info;
		return info;
	}

	public static Double setTotalPrice(WeShopCartView view, Double price) {
		view.totalPrice = price;
		return price;
	}

	public static ArrayList setItems(WeShopCartView view, ArrayList items) {
		view.items = items;
		return items;
	}

	public static void showAlert(WeShopCartView view, Context context, String message) {
		view.showAlert(context, message);
	}

	public static int setQuantity(WeShopCartView view, int quantity) {
		view.quantity = quantity;
		return quantity;
	}

	public static BaseActivity getActivity(WeShopCartView view) {
		return view.activity;
	}

	public static int setItemCount(WeShopCartView view, int count) {
		view.itemCount = count;
		return count;
	}

	public static void updateList(WeShopCartView view) {
		view.updateList();
	}

	public static CartResponse getCartInfo(WeShopCartView view) {
		return view.cartInfo;
	}

	public static ArrayList getItems(WeShopCartView view) {
		return view.items;
	}

	public static TextView getTotalPriceView(WeShopCartView view) {
		return view.totalPriceView;
	}

	public static ListView getListView(WeShopCartView view) {
		return view.listView;
	}

	public static int getSelectedPosition(WeShopCartView view) {
		return view.selectedPosition;
	}

	public static Dialog getDialog(WeShopCartView view) {
		return view.dialog;
	}

	public static int getItemCount(WeShopCartView view) {
		return view.itemCount;
	}

	public static Double getTotalPrice(WeShopCartView view) {
		return view.totalPrice;
	}

	public static int getQuantity(WeShopCartView view) {
		return view.quantity;
	}

	public static Handler getUiHandler(WeShopCartView view) {
		return view.handler;
	}

	public static ImageView getSelectAllIcon(WeShopCartView view) {
		return view.selectAllIcon;
	}

	public static boolean isAllSelected(WeShopCartView view) {
		return view.isAllSelected();
	}
}
