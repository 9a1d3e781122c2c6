/*
 * Robolectric tests of cart, order and buy-now rules, run against ContentServer's shop data. Each
 * test rewrites the cart, goods or shops, opens a screen through the static helpers imported from
 * ShopOrderTest, and drives its views. It then checks shown texts, alerts, toasts or the stored
 * server JSON. The helpers here check a cart row, pick a receiver in the address book, and add two
 * receivers to the shop-service data. The tests that add those receivers drop them again in a
 * finally block.
 */
package cn.ralrotra.client2226678.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.Screen;
import cn.ralrotra.client2226678.component.MyRange;
import server.ContentServer;

import static cn.ralrotra.client2226678.view.ShopOrderTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopOrderRulesTest {
	/**
	 * Builds the row at position afresh through row and clicks its check box, so the click lands
	 * on a view made by the adapter rather than on a child drawn in the list.
	 */
	static void check(Activity cart, int position) {
		row(cart, R.id.cartListView, position).findViewById(R.id.cart_item_check).performClick();
	}

	/**
	 * Opens the address book from the view id on opener and clicks the recipient of each row whose
	 * texts contain name. It then hands the book's result code and intent back to opener as though
	 * the book had returned. The request is peeked before next opens the book, so it is still
	 * there to be answered.
	 */
	static void receiver(Activity opener, int id, String name) {
		opener.findViewById(id).performClick();
		Intent request = started(opener);
		Activity book = next(opener);
		ListView list = book.findViewById(R.id.address_list);
		// Every row with a matching name is clicked, not only the first.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (Screen.texts(row).contains(name))
				row.findViewById(R.id.recipientText).performClick();
		}
		shadowOf(opener).receiveResult(request, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
	}

	static JSONArray receivers() throws Exception {
		// Appends two receivers to the server's Receivers array and returns that same array so
		// drop can take them out. IDs 9001 and 9002 lie above 9000, which is how drop finds them.
		// The mobile is 1360000 joined with the ID, for example 13600009001. Zhao Min lives in
		// city 101 and Qian Li in city 301.
		JSONArray all = ContentServer.start().data("shop-service").getJSONArray("Receivers");
		for (String[] r : new String[][] { { "9001", "Zhao Min", "101" }, { "9002", "Qian Li", "301" } })
			all.put(new JSONObject().put("ID", Integer.parseInt(r[0])).put("Name", r[1]).put("Mobile", "1360000" + r[0]).put("AreaCode", "").put("Phone", "")
					.put("PhoneExt", "").put("PostCode", "").put("Address", "1 Road").put("FullAddress", "1 Road").put("ProvinceID", 1)
					.put("CityID", Integer.parseInt(r[2])).put("CityName", "C" + r[2]).put("DistrictID", 1).put("IsDefault", false));
		return all;
	}

	static void drop(JSONArray receivers) {
		// Walks from the end so removing an entry does not shift the indexes still to visit. Every
		// receiver with an ID above 9000 goes, whichever test added it.
		for (int i = receivers.length() - 1; i >= 0; i--)
			if (receivers.optJSONObject(i).optInt("ID") > 9000)
				receivers.remove(i);
	}

	// The cart's total follows the checked goods and shops; checkout with nothing checked is refused.
	@Test
	public void cartTotalAndEmptyCheckout() throws Exception {
		// Three cart entries; the cart is reached through the cart button on the goods page of
		// item 1.
		cart("[{CartID:1,SkuId:11,Num:1},{CartID:2,SkuId:21,Num:2},{CartID:3,SkuId:31,Num:1}]");
		Activity cart = click(open(238, "&ItemID=1"), R.id.img_favorite_button);
		// Nothing is checked when the cart opens, so the total starts at 0.00.
		assertEquals("0.00", text(cart, R.id.totalPriceView));
		check(cart, 1);
		// Each check toggles a row. The total is 128.00 after row 1, then 128 + 92 = 220.00 after
		// row 0. Unchecking row 1 again leaves 220 − 128 = 92.00.
		assertEquals("128.00", text(cart, R.id.totalPriceView));
		check(cart, 0);
		assertEquals("220.00", text(cart, R.id.totalPriceView));
		check(cart, 1);
		assertEquals("92.00", text(cart, R.id.totalPriceView));
		cart.findViewById(R.id.selectAll).performClick();
		// Select all checks everything, 308.00, and a second press clears it back to 0.00.
		assertEquals("308.00", text(cart, R.id.totalPriceView));
		cart.findViewById(R.id.selectAll).performClick();
		assertEquals("0.00", text(cart, R.id.totalPriceView));
		// With nothing checked, checkout shows the empty-cart alert and starts no activity.
		cart.findViewById(R.id.confimOrder).performClick();
		assertEquals(cart.getString(R.string.cart_checkout_empty), alert());
		assertNull(shadowOf(cart).getNextStartedActivity());
	}

	// A count beyond the stock is refused; another count and removing change the cart.
	@Test
	public void cartCountAndRemove() throws Exception {
		cart("[{CartID:1,SkuId:11,Num:1},{CartID:2,SkuId:21,Num:2}]");
		Activity cart = click(open(238, "&ItemID=1"), R.id.img_favorite_button);
		// Row 1's count dialog is set first to 9, which the range refuses with an alert, then to
		// 3, which is accepted and shows as x3.
		for (int count : new int[] { 9, 3 }) {
			row(cart, R.id.cartListView, 1).findViewById(R.id.cart_item_count).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			((MyRange) dialog.findViewById(R.id.count_range)).setCount(count);
			dialog.findViewById(R.id.count_dialog_confirm).performClick();
			if (count == 9)
				assertEquals("Choose from 1 to 5", alert());
		}
		assertTrue(Screen.waitFor(() -> Screen.texts(cart).contains("x3")));
		// Row 2 is deleted through the confirmation's positive button. The server's cart then
		// holds only CartID 1 with Num 3: the count went to the first entry, the refused 9 never
		// reached it, and the delete took the second.
		row(cart, R.id.cartListView, 2).findViewById(R.id.cart_item_delete).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(Screen.waitFor(() -> !Screen.texts(cart).contains("Spring green tea 250g")));
		assertEquals("[{\"CartID\":1,\"SkuId\":11,\"Num\":3}]", data().getJSONArray("Cart").toString());
	}

	// The order's delivery fee follows the receiver's city, and the total with it.
	@Test
	public void orderFeeFollowsCity() throws Exception {
		// The receivers are added before the try, so once they exist the finally always drops
		// them, even when an assertion fails.
		JSONArray all = receivers();
		try {
			cart("[{CartID:5,SkuId:21,Num:1}]");
			Activity order = open(200008, "&CartID=5,");
			// With the same single SKU 21, Qian Li's city gives ¥58.00 and Zhao Min's ¥54.00. Each
			// total is polled with waitFor after the receiver changes.
			receiver(order, R.id.shopheader, "Qian Li");
			assertTrue(Screen.waitFor(() -> text(order, R.id.totalamount).equals("¥58.00")));
			receiver(order, R.id.shopheader, "Zhao Min");
			assertTrue(Screen.waitFor(() -> text(order, R.id.totalamount).equals("¥54.00")));
			// For Zhao Min's city, ¥8.00 must also be among the shown texts.
			assertTrue(Screen.waitFor(() -> Screen.texts(order).contains("¥8.00")));
		} finally {
			drop(all);
		}
	}

	// A shop's promotion rules apply from their thresholds: ¥10 off from ¥150, then free shipping from ¥250.
	@Test
	public void promotionRules() throws Exception {
		// Goods 90 gets one SKU 91 at ¥75.00, so counts 1, 2 and 4 make 75, 150 and 300: below
		// both thresholds, at the first, and above both.
		data().getJSONObject("Goods").put("90", new JSONObject("{ShopID:1,Name:'Tea cup',Image:'home_photo.png',Skus:{'91':{Text:'Plain',Price:'75.00',Stock:9}}}"));
		for (int count : new int[] { 1, 2, 4 }) {
			cart("[{CartID:6,SkuId:91,Num:" + count + "}]");
			List<String> shown = Screen.texts(open(200008, "&CartID=6,"));
			// The ¥10 rule shows from 150, that is from count 2, where ¥10.00 is among the texts.
			// The discount line and free shipping appear only at count 4, where the total is 300 −
			// 10 = ¥290.00.
			assertEquals(count > 1, shown.contains("¥10 off orders over ¥150"));
			assertEquals(count > 2, shown.containsAll(Arrays.asList("-¥10.00", "Free shipping over ¥250", "Free shipping")));
			assertTrue(shown.contains(count == 1 ? "¥75.00" : count == 2 ? "¥10.00" : "¥290.00"));
		}
	}

	// A promotion whose rule takes no money off shows the rule by its name.
	@Test
	public void promotionWithoutDiscount() throws Exception {
		// Shop 3 is copied from shop 2 through its JSON text, so replacing its Rules leaves shop 2
		// untouched. Its single rule has Over 0 and an empty Minus.
		data().getJSONObject("Shops").put("3", new JSONObject(data().getJSONObject("Shops").getJSONObject("2").toString()).put("Rules", new JSONArray("[{Name:'A gift with every order',Over:0,Minus:''}]")));
		data().getJSONObject("Goods").put("95", new JSONObject("{ShopID:3,Name:'Tea towel',Image:'home_photo.png',Skus:{'96':{Text:'Linen',Price:'12.00',Stock:9}}}"));
		cart("[{CartID:8,SkuId:96,Num:1}]");
		assertTrue(Screen.texts(open(200008, "&CartID=8,")).contains("A gift with every order"));
	}

	// The note to the seller reaches the server whole, as its own parameter.
	@Test
	public void orderNoteToSeller() throws Exception {
		cart("[{CartID:9,SkuId:31,Num:1}]");
		Activity order = open(200008, "&CartID=9,");
		((TextView) ((ListView) order.findViewById(R.id.itemlist)).getChildAt(1).findViewById(R.id.order_cart_note)).setText("Cups & tray");
		// The note holds an ampersand. The pay screen's TIDs extra is a single id here, and the
		// stored order's Comment must equal the whole note.
		Activity pay = click(order, R.id.address);
		assertEquals("Cups & tray", stored(Long.parseLong(pay.getIntent().getStringExtra("TIDs"))).getString("Comment"));
	}

	// An order submitted again is refused with the server's message.
	@Test
	public void orderSubmittedTwice() throws Exception {
		cart("[{CartID:7,SkuId:21,Num:1}]");
		Activity order = open(200008, "&CartID=7,");
		// The first submit goes through click, which waits for the pay screen. The second press on
		// the same order screen must get the server's refusal as an alert.
		click(order, R.id.address);
		order.findViewById(R.id.address).performClick();
		assertEquals("This order was already submitted", alert());
	}

	// Buying now: the total follows the receiver's city and the count; a count beyond the stock is warned of.
	@Test
	public void buyNowFeeAndCount() throws Exception {
		JSONArray all = receivers();
		try {
			// Buy-now screen for item 2, SKU 21, count 1.
			Activity submit = open(220, "?ItemID=2&SkuID=21&BuyCount=1");
			receiver(submit, R.id.submit_receiver, "Qian Li");
			assertTrue(Screen.waitFor(() -> text(submit, R.id.submit_total).equals("¥58.00")));
			submit.findViewById(R.id.submit_count_row).performClick();
			((MyRange) ShadowDialog.getLatestDialog().findViewById(R.id.count_range)).setCount(41);
			// Setting 41 on the range shows the stock toast at once, before any confirm.
			assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
			((MyRange) ShadowDialog.getLatestDialog().findViewById(R.id.count_range)).setCount(4);
			// Count 4, confirmed with Qian Li as receiver, must give ¥186.00.
			ShadowDialog.getLatestDialog().findViewById(R.id.count_dialog_confirm).performClick();
			assertTrue(Screen.waitFor(() -> text(submit, R.id.submit_total).equals("¥186.00")));
		} finally {
			drop(all);
		}
	}

	// The count picker opened again after a cancel shows the count in force, not the one given up.
	@Test
	public void buyNowCountCancelled() throws Exception {
		Activity submit = open(220, "?ItemID=2&SkuID=21&BuyCount=1");
		submit.findViewById(R.id.submit_count_row).performClick();
		((MyRange) ShadowDialog.getLatestDialog().findViewById(R.id.count_range)).setCount(3);
		// Count 3 is set and then cancelled, so reopening the picker must show 1, the count still
		// in force.
		ShadowDialog.getLatestDialog().findViewById(R.id.count_dialog_cancel).performClick();
		submit.findViewById(R.id.submit_count_row).performClick();
		assertEquals(1, ((MyRange) ShadowDialog.getLatestDialog().findViewById(R.id.count_range)).getValue());
	}

	// An order without goods in my orders still gets a row.
	@Test
	public void myOrdersWithoutGoods() throws Exception {
		// An order of status 4 is stored with an empty Items array; the list filtered to 4 must
		// still build row 0.
		stored(order(4)).put("Items", new JSONArray());
		assertNotNull(row(open(232, "FilterType=4"), R.id.my_order_list, 0));
	}

	// My orders under a filter show only the orders in that state.
	@Test
	public void myOrdersFilter() throws Exception {
		order(3);
		Activity shipped = open(232, "FilterType=3");
		ListView list = shipped.findViewById(R.id.my_order_list);
		// Rows are read only once the adapter exists. The loop leaves out the last position, and
		// every other row's status must start with Shipped.
		assertTrue(Screen.waitFor(() -> list.getAdapter() != null));
		for (int i = 0; i < list.getAdapter().getCount() - 1; i++)
			assertTrue(((TextView) row(shipped, R.id.my_order_list, i).findViewById(R.id.orderStatusText)).getText().toString().startsWith("Shipped"));
	}

	// A refund without a reason is refused.
	@Test
	public void argueWithoutReason() throws Exception {
		// The refund screen comes from the detail's first action. Submitting with no text must
		// give the argue_empty toast and store no Argue on the order.
		long id = order(2);
		Activity argue = click(open(236, "&OID=" + id), R.id.actionone);
		argue.findViewById(R.id.argue_submit).performClick();
		assertEquals(argue.getString(R.string.argue_empty), ShadowToast.getTextOfLatestToast());
		assertFalse(stored(id).has("Argue"));
	}
}
