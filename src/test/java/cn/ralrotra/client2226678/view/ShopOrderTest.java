/*
 * Robolectric tests of the shop's order flows: cart checkout, ordering, buy now, payment, my
 * orders, order detail, logistics and refund. Each test seeds ContentServer's shop-order data,
 * opens a screen through ActionLauncher and drives its views. It then checks shown texts, started
 * intents and the data read back. The static helpers are shared with ShopOrderRulesTest. open logs
 * in and launches from a new BaseActivity, while started and next wait for the following screen
 * and open it. cart and order seed the data and stored reads an order back; row and alert wait for
 * list rows and alerts. Results between screens are handed back with receiveResult.
 */
package cn.ralrotra.client2226678.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import billing.PaymentService;
import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.MyApplication;
import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.Screen;
import cn.ralrotra.client2226678.component.MyRange;
import server.ContentServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.LoadingDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopOrderTest {
	/**
	 * Sets loggedIn before the host activity is built, so the launched screen sees a signed-in
	 * user. The title is T joined with the type, for example T238.
	 */
	static Activity open(int type, String param) {
		Screen.host();
		MyApplication.loggedIn = true;
		Activity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionItem a = new ActionItem();
		a.actionType = type;
		a.actionParam = param;
		a.title = "T" + type;
		ActionLauncher.startAction(host, a, null);
		return next(host);
	}

	/**
	 * Waits until from has started an activity and returns that intent without taking it off the
	 * queue, so next and receiveResult can still use it.
	 */
	static Intent started(Activity from) {
		assertTrue(Screen.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
		return shadowOf(from).peekNextStartedActivity();
	}

	/**
	 * Waits for the start, then lets Screen.openNext build the screen that was started.
	 */
	static Activity next(Activity from) {
		started(from);
		return Screen.openNext(from);
	}

	/**
	 * Clicks the view and returns the screen the click starts; the assertion in started fails if
	 * none starts.
	 */
	static Activity click(Activity a, int id) {
		a.findViewById(id).performClick();
		return next(a);
	}

	/**
	 * ContentServer's shop-order data set. Tests change it in place and read the server's writes
	 * back from it.
	 */
	static JSONObject data() {
		return ContentServer.start().data("shop-order");
	}

	/**
	 * Replaces the whole Cart array. Entries are written in relaxed JSON such as
	 * {CartID:1,SkuId:11,Num:1}, which org.json accepts.
	 */
	static void cart(String entries) throws Exception {
		data().put("Cart", new JSONArray(entries));
	}

	/**
	 * Takes the next id from NextID (100 gives 101) and writes it back. It then appends an order
	 * of shop 2, in the given status, with one SKU 31 and receiver 1.
	 */
	static long order(int status) throws Exception {
		long id = data().getLong("NextID") + 1;
		data().put("NextID", id).getJSONArray("Orders").put(new JSONObject().put("OrderID", id).put("ShopID", 2).put("Status", status)
				.put("Created", "2030-01-01 10:00:00").put("Items", new JSONArray("[{SkuId:31,Num:1}]")).put("ReceiverID", 1));
		return id;
	}

	/**
	 * Linear search of Orders by OrderID; returns null when no order has the id.
	 */
	static JSONObject stored(long id) throws Exception {
		JSONArray orders = data().getJSONArray("Orders");
		for (int i = 0; i < orders.length(); i++)
			if (orders.getJSONObject(i).getLong("OrderID") == id)
				return orders.getJSONObject(i);
		return null;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Waits until the adapter holds more than position items, then builds that row with a null
	 * convertView. The view is new and is not a child of the list.
	 */
	static View row(Activity a, int list, int position) {
		ListView l = a.findViewById(list);
		assertTrue(Screen.waitFor(() -> l.getAdapter() != null && l.getAdapter().getCount() > position));
		return l.getAdapter().getView(position, null, l);
	}

	static String alert() {
		// An AlertDialog that is a LoadingDialog does not end the wait, so the message read is
		// from an alert with text.
		assertTrue(Screen.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof LoadingDialog)));
		return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
	}

	// The cart from the product page's cart button: checking goods sums the total; checkout orders them, then the cart loads again.
	@Test
	public void cartCheckout() throws Exception {
		cart("[{CartID:1,SkuId:11,Num:1},{CartID:2,SkuId:21,Num:2},{CartID:3,SkuId:31,Num:1}]");
		Activity product = open(238, "&ItemID=1");
		Activity cart = click(product, R.id.img_favorite_button);
		assertTrue(Screen.texts(cart).containsAll(java.util.Arrays.asList("Hillside Tea", "Porcelain tea set", "x2")));
		// Row 2 alone is checked, giving 92.00.
		row(cart, R.id.cartListView, 2).findViewById(R.id.cart_item_check).performClick();
		assertEquals("92.00", text(cart, R.id.totalPriceView));
		cart.findViewById(R.id.confimOrder).performClick();
		// The request is peeked before next opens the order, so its result can be handed back to
		// the cart.
		Intent request = started(cart);
		Activity order = next(cart);
		assertTrue(Screen.texts(order).contains("Spring green tea 250g"));
		// Only the checked goods reach the order.
		assertFalse(Screen.texts(order).contains("Porcelain tea set"));
		click(order, R.id.address);
		// After the submit, the order's result code goes back to the cart with no data, and the
		// cart must reload without the ordered goods.
		shadowOf(cart).receiveResult(request, shadowOf(order).getResultCode(), null);
		assertTrue(Screen.waitFor(() -> !Screen.texts(cart).contains("Spring green tea 250g")));
	}

	// Ordering the cart's goods: a note for the seller, submit, then the payment of the orders.
	@Test
	public void orderFromCart() throws Exception {
		cart("[{CartID:11,SkuId:11,Num:1},{CartID:12,SkuId:21,Num:1},{CartID:13,SkuId:31,Num:1}]");
		Activity order = open(200008, "&CartID=11,12,13,");
		// The three entries show the Hillside Tea shop line with its goods count and ¥174.00.
		assertTrue(Screen.texts(order).contains("Hillside Tea  共2件商品  ¥174.00"));
		((TextView) ((ListView) order.findViewById(R.id.itemlist)).getChildAt(2).findViewById(R.id.order_cart_note)).setText("Gift wrap");
		Activity pay = click(order, R.id.address);
		// Submitting sets result code 10009 on the order screen. The pay screen gets the new order
		// ids as a comma list, two here. The note typed on child 2 is stored on the first id.
		assertEquals(10009, shadowOf(order).getResultCode());
		String[] tids = pay.getIntent().getStringExtra("TIDs").split(",");
		assertEquals(2, tids.length);
		assertEquals("Gift wrap", stored(Long.parseLong(tids[0])).getString("Comment"));
		// The submitted entries leave the server's cart.
		assertEquals(0, data().getJSONArray("Cart").length());
		assertTrue(Screen.texts(pay).contains("2 order(s) to pay"));
	}

	// Buying one product now: one more, then submit and pay.
	@Test
	public void buyNow() throws Exception {
		Activity product = open(238, "&ItemID=2");
		// The first press opens the spec panel, and the enabled flag turns false once it is open.
		// Only the second press starts the submit screen.
		product.findViewById(R.id.txt_favorite_button).performClick();
		Screen.waitFor(() -> !WeShopDetailPageView.getEnabledFlag((WeShopDetailPageView) ((ViewGroup) product.findViewById(R.id.base_content)).getChildAt(0)));
		Activity submit = click(product, R.id.txt_favorite_button);
		assertTrue(Screen.texts(submit).contains("Spring green tea 250g"));
		submit.findViewById(R.id.submit_count_row).performClick();
		((MyRange) ShadowDialog.getLatestDialog().findViewById(R.id.count_range)).getChildAt(2).performClick();
		// Child 2 of the range, pressed once above, raised the count to 2. The order stored on
		// submit must carry Num 2, and the pay screen the same total as the submit screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.count_dialog_confirm).performClick();
		assertTrue(Screen.waitFor(() -> text(submit, R.id.submit_count).equals("2")));
		// The total is read before the submit, to compare with the pay screen.
		String total = text(submit, R.id.submit_total);
		Activity pay = click(submit, R.id.submit_button);
		assertEquals(2, stored(pay.getIntent().getLongExtra("TID", 0)).getJSONArray("Items").getJSONObject(0).getInt("Num"));
		assertTrue(Screen.texts(pay).contains(total));
	}

	// Paying from my orders (PayStartTask): unpaid stays unpaid; paid shows the finished order, whose button lists my orders.
	@Test
	public void payAndFinish() throws Exception {
		long id = order(1);
		Activity orders = open(232, "FilterType=1");
		row(orders, R.id.my_order_list, 0).findViewById(R.id.firstButton).performClick();
		Intent request = started(orders);
		Activity pay = next(orders);
		// Paying while PaymentService is not paid leaves the unpaid message and status 1.
		pay.findViewById(R.id.pay_button).performClick();
		assertEquals(pay.getString(R.string.pay_unpaid), text(pay, R.id.pay_message));
		assertEquals(1, stored(id).getInt("Status"));
		// setPaid is reset in finally, so no later test starts out paid.
		PaymentService.setPaid(true);
		Activity finished;
		try {
			finished = click(pay, R.id.pay_button);
		} finally {
			PaymentService.setPaid(false);
		}
		// After paying, the stored status is 2 and the finished screen shows its message.
		assertEquals(2, stored(id).getInt("Status"));
		assertTrue(Screen.texts(finished).contains(pay.getString(R.string.dialog_finished_msg)));
		// The pay screen's result goes back to the list, which must then be empty or have a first
		// row without Pay.
		shadowOf(orders).receiveResult(request, shadowOf(pay).getResultCode(), null);
		assertTrue(Screen.waitFor(() -> ((ListView) orders.findViewById(R.id.my_order_list)).getAdapter().getCount() == 0
				|| !Screen.texts(row(orders, R.id.my_order_list, 0)).contains("Pay")));
		// The finished screen's button opens all orders, whose first row is awaiting shipment.
		Activity all = click(finished, R.id.homeButton);
		assertTrue(Screen.texts(row(all, R.id.my_order_list, 0)).contains("Awaiting shipment"));
	}

	// The orders awaiting payment (action 15): choosing one pays it.
	@Test
	public void paylist() throws Exception {
		long id = order(1);
		Activity list = open(15, "");
		ListView l = list.findViewById(R.id.paylist_list);
		assertTrue(Screen.waitFor(() -> l.getAdapter() != null));
		// Clicks position 0 with no view; the pay screen must get that order's id as TID.
		l.performItemClick(null, 0, 0);
		Activity pay = next(list);
		assertEquals(id, pay.getIntent().getLongExtra("TID", 0));
		assertTrue(Screen.texts(pay).contains("1 order(s) to pay"));
	}

	// My orders: 20 a page, more at the list's end; a row opens the order's detail.
	@Test
	public void myOrders() throws Exception {
		// Adds 21 orders of status 4.
		for (int i = 0; i < 21; i++)
			order(4);
		Activity orders = open(232, "FilterType=0");
		ListView list = orders.findViewById(R.id.my_order_list);
		// The counts 21 and 41 are one above the 20 and 40 orders loaded. Selecting position 19
		// reaches the end of the first page and loads the next one.
		assertTrue(Screen.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 21));
		list.setSelection(19);
		assertTrue(Screen.waitFor(() -> list.getAdapter().getCount() == 41));
		row(orders, R.id.my_order_list, 0).performClick();
		Activity detail = next(orders);
		assertTrue(Screen.texts(detail).contains("Finished"));
		// The detail's action keeps the list's filter at the end of its parameter.
		assertTrue(((BaseActivity) detail).currentAction.actionParam.endsWith("&FilterType=0"));
	}

	// An order's detail: remind the seller to ship; confirm the receipt with an evaluation.
	@Test
	public void detailActions() throws Exception {
		// Status 2 offers the seller reminder. Status 3 offers confirm receipt, which leads to the
		// evaluation; submitting it must set status 4 and store the message.
		Activity waiting = open(236, "&OID=" + order(2));
		waiting.findViewById(R.id.action).performClick();
		assertEquals("The seller was reminded to ship", alert());
		long id = order(3);
		Activity shipped = open(236, "&OID=" + id);
		assertEquals("Confirm receipt", text(shipped, R.id.action));
		Activity evaluation = click(shipped, R.id.action);
		((TextView) evaluation.findViewById(R.id.contentEdit)).setText("Lovely tray");
		evaluation.findViewById(R.id.submitView).performClick();
		assertTrue(Screen.waitFor(evaluation::isFinishing));
		assertEquals(4, stored(id).getInt("Status"));
		assertEquals("Lovely tray", stored(id).getJSONObject("Evaluation").getString("Message"));
	}

	// An order's logistics from its detail.
	@Test
	public void logistics() throws Exception {
		long id = order(3);
		// Logistics entries are keyed by the order id as a string.
		data().getJSONObject("Logistics").put(String.valueOf(id), new JSONObject("{Company:'ZT Express',Number:'ZT42',Entries:[{Time:'2030-01-02 08:00:00',Detail:'Left Suzhou',Note:''}]}"));
		Activity detail = open(236, "&OID=" + id);
		Activity logistics = click(detail, R.id.actionone);
		assertTrue(Screen.texts(logistics).containsAll(java.util.Arrays.asList("ZT Express", "ZT42", "Left Suzhou")));
	}

	// Asking for a refund (244) from an order's detail: the reason goes to the seller.
	@Test
	public void argue() throws Exception {
		long id = order(2);
		Activity detail = open(236, "&OID=" + id);
		Activity argue = click(detail, R.id.actionone);
		((TextView) argue.findViewById(R.id.argue_content)).setText("Changed my mind");
		argue.findViewById(R.id.argue_submit).performClick();
		assertTrue(Screen.waitFor(argue::isFinishing));
		// The refund screen ends with result code 60235, and the server stores the reason after
		// the prefix "Refund: ".
		assertEquals(60235, shadowOf(argue).getResultCode());
		assertEquals("Refund: Changed my mind", stored(id).getJSONObject("Argue").getString("Content"));
	}
}
