/*
 * Tests the edge cases and failures of the shop service screens, using the helpers of
 * ShopServiceTest: address checks and deletion, walking back through the city picker, paging of
 * the latest-conversations list and of a conversation's older messages, and error dialogs. Several
 * tests replace a part of the server's live "shop-service" data to cause a failure. They put the
 * saved array back in a finally block, because that data is shared by later tests. Fixtures are
 * copied through toString before being changed, so the saved arrays stay untouched.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.Screen;
import cn.ralrotra.client2226678.view.WeShopMessageHistroyListView;
import cn.ralrotra.client2226678.view.WeShopMessageLastListView;
import server.ContentServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ShopServiceTest.*;

@RunWith(RobolectricTestRunner.class)
public class ShopServiceRulesTest {
	// Each empty field is refused with its own message; the server's refusal is shown.
	@Test
	public void emptyFieldsRefused() throws Exception {
		// Type 210 with an empty parameter opens the address management screen.
		Activity mgt = start(210, "");
		mgt.findViewById(R.id.address_add).performClick();
		Activity add = next(mgt);
		// The count is taken first so the end of the test can show that the refused save stored
		// nothing.
		int before = receivers().length();
		// Nothing has been chosen yet and the region is checked first, so its message is the one
		// shown.
		add.findViewById(R.id.address_save).performClick();
		assertEquals(add.getString(R.string.msg_empty_rcv_ccd), ShadowToast.getTextOfLatestToast());
		pick(add, 10, "Zhejiang", 101, "Hangzhou", 1011, "Xihu");
		int[] fields = { R.id.address_street, R.id.address_name, R.id.address_mobile, R.id.address_postcode };
		int[] messages = { R.string.msg_empty_rcv_addr, R.string.msg_empty_rcv_name, R.string.msg_empty_rcv_mobile, R.string.msg_empty_rcv_postcode };
		// Each save stops at the first empty field, in the order street, name, mobile, postcode.
		// Filling that field after its message lets the next save reach the next field; changing
		// the order of either array breaks the pairing.
		for (int i = 0; i < fields.length; i++) {
			add.findViewById(R.id.address_save).performClick();
			assertEquals(add.getString(messages[i]), ShadowToast.getTextOfLatestToast());
			type(add, fields[i], "1");
		}
		// Guangzhou (201) is not under Zhejiang (10), so this chain passes the local checks and
		// only the server refuses it.
		pick(add, 10, "Zhejiang", 201, "Guangzhou", 2011, "Tianhe");
		add.findViewById(R.id.address_save).performClick();
		alerted("Please choose the province, city and district");
		assertEquals(before, receivers().length());
	}

	/**
	 * chain holds pairs of ID and Name, from province down to district; an odd length fails at
	 * chain[i + 1]. The test never goes through the picker screens here. It delivers the chain to
	 * add directly as an activity result, with request code 60234, result code 10000 and the
	 * CityItems under preCity, and relies on add accepting it as a picked region.
	 */
	static void pick(Activity add, Object... chain) throws Exception {
		ArrayList<CityItem> items = new ArrayList<>();
		for (int i = 0; i < chain.length; i += 2)
			items.add(new CityItem(new JSONObject().put("ID", chain[i]).put("Name", chain[i + 1])));
		Intent request = new Intent(add, BaseActivity.class);
		add.startActivityForResult(request, 60234);
		shadowOf(add).receiveResult(request, 10000, new Intent().putParcelableArrayListExtra("preCity", items));
	}

	// A deleted address is gone from the list, the last one too (a book of its own).
	@Test
	public void deletedAddressGone() throws Exception {
		JSONObject data = ContentServer.start().data("shop-service");
		JSONArray saved = data.getJSONArray("Receivers");
		// The copy keeps the saved first receiver unchanged, and replacing the whole array makes
		// Only One the sole address.
		data.put("Receivers", new JSONArray().put(new JSONObject(saved.getJSONObject(0).toString()).put("Name", "Only One")));
		try {
			Activity mgt = start(210, "");
			row(mgt, R.id.address_list, "Only One").findViewById(R.id.editButton).performClick();
			Activity detail = next(mgt);
			detail.findViewById(R.id.detail_delete).performClick();
			// Robolectric does not pass the detail screen's result to mgt, so back delivers it
			// before the list is checked.
			back(detail, mgt);
			assertTrue(Screen.waitFor(() -> !Screen.texts(mgt).contains("Only One")));
			// The server's array is read again, so this checks the deletion reached the server and
			// not only the list.
			assertEquals(0, receivers().length());
		} finally {
			data.put("Receivers", saved);
		}
	}

	// In the city picker the rows of the levels above lead back: the province row closes two levels.
	@Test
	public void cityHeaderRowsLeadBack() {
		Activity mgt = start(210, "");
		mgt.findViewById(R.id.address_add).performClick();
		Activity add = next(mgt);
		add.findViewById(R.id.address_region).performClick();
		Activity provinces = next(add);
		row(provinces, R.id.city_list, "Guangdong").performClick();
		Activity cities = next(provinces);
		row(cities, R.id.city_list, "Shenzhen").performClick();
		Activity districts = next(cities);
		// Guangdong is the province row shown at the top of the districts list. Tapping it must
		// finish districts and cities, leaving provinces open.
		row(districts, R.id.city_list, "Guangdong").performClick();
		// Once districts has finished, its result goes to cities. The assertions then show that
		// cities closed too, one level further up.
		back(districts, cities);
		assertTrue(cities.isFinishing());
		assertFalse(provinces.isFinishing());
	}

	// In the city picker a region with nothing below, or one the server no longer knows, is told in a dialog.
	@Test
	public void cityPickerErrorsShown() throws Exception {
		JSONObject data = ContentServer.start().data("shop-service");
		JSONArray saved = data.getJSONArray("Regions");
		// Hainan is placed under the region with ID 1 and has no regions below it, so opening it
		// gives the general error message.
		data.put("Regions", new JSONArray(saved.toString()).put(new JSONObject().put("ID", 50).put("Name", "Hainan").put("Parent", 1)));
		try {
			Activity mgt = start(210, "");
			mgt.findViewById(R.id.address_add).performClick();
			Activity add = next(mgt);
			add.findViewById(R.id.address_region).performClick();
			Activity provinces = next(add);
			row(provinces, R.id.city_list, "Hainan").performClick();
			alerted(provinces.getString(R.string.error_occured));
			// Putting the saved list back, which lacks Hainan, makes the server answer the same
			// tap with "No such region". This order lets one row exercise both failures.
			data.put("Regions", saved);
			row(provinces, R.id.city_list, "Hainan").performClick();
			alerted("No such region");
		} finally {
			data.put("Regions", saved);
		}
	}

	// Load-more fetches the next page at the list's end and stops at the last page.
	@Test
	public void loadMoreStopsAtLastPage() {
		BaseActivity last = (BaseActivity) start(241, "");
		WeShopMessageLastListView view = (WeShopMessageLastListView) last.contentLayout.getChildAt(0);
		ListView list = last.findViewById(R.id.message_last_list);
		// Selecting row 19 reaches the end of the first page of 20 rows, which triggers the next
		// page; the server's 22 conversations bring the list to 22.
		list.setSelection(19);
		assertTrue(Screen.waitFor(() -> list.getAdapter().getCount() == 22));
		list.setSelection(21);
		// The result of this wait is ignored. It only gives a stray load a second to arrive before
		// the page and count are checked.
		long end = System.currentTimeMillis() + 1000;
		Screen.waitFor(() -> System.currentTimeMillis() > end);
		assertEquals(2, WeShopMessageLastListView.getPage(view));
		assertEquals(22, list.getAdapter().getCount());
	}

	// A page that failed is asked for again at the next scroll to the list's end.
	@Test
	public void failedPageLoadedAgain() throws Exception {
		JSONObject data = ContentServer.start().data("shop-service");
		JSONArray saved = data.getJSONArray("Conversations"), twenty = new JSONArray(saved.toString());
		// Index 21 is removed before 20 so the first removal does not shift the second one's
		// index.
		twenty.remove(21);
		twenty.remove(20);
		BaseActivity last = (BaseActivity) start(241, "");
		ListView list = last.findViewById(R.id.message_last_list);
		// The data is swapped only after the first page has loaded. The next page is then missing
		// on the server, and the request for it fails.
		data.put("Conversations", twenty);
		try {
			list.setSelection(19);
			alerted("No such page");
			data.put("Conversations", saved);
			// Scrolling to row 19 again must ask for the same page again, now that it exists.
			list.setSelection(19);
			assertTrue(Screen.waitFor(() -> list.getAdapter().getCount() == 22));
		} finally {
			data.put("Conversations", saved);
		}
	}

	// A conversation without a user id (0) gets no row of its own; the others still show.
	@Test
	public void conversationWithoutUser() throws Exception {
		JSONObject data = ContentServer.start().data("shop-service");
		JSONArray users = data.getJSONArray("Users"), saved = data.getJSONArray("Conversations");
		// The copies are changed, not the saved arrays, which finally puts back as they were.
		data.put("Users", new JSONArray(users.toString())).getJSONArray("Users").getJSONObject(0).put("UserID", 0);
		data.put("Conversations", new JSONArray(saved.toString())).getJSONArray("Conversations").getJSONObject(0).put("Peer", 0);
		try {
			Activity last = start(241, "");
			ListView list = last.findViewById(R.id.message_last_list);
			assertEquals(20, list.getAdapter().getCount());
			assertFalse(Screen.texts(list).contains(users.getJSONObject(0).getString("Name")));
			// The row after the first still shows text, so the list goes on past the dropped
			// conversation.
			assertFalse(Screen.texts(list.getChildAt(1)).isEmpty());
		} finally {
			data.put("Users", users);
			data.put("Conversations", saved);
		}
	}

	// Scrolling to the top merges the older page above, oldest first, and the "earlier" row goes.
	@Test
	public void olderMessagesAtTop() throws Exception {
		Activity chat = start(240, "&ToUID=1001&ItemId=0");
		ListView list = chat.findViewById(R.id.history_list);
		// Item 0 with id 0 is the "earlier" row above the loaded messages.
		assertEquals(0, ((ChatMessage) list.getAdapter().getItem(0)).id);
		list.setSelection(0);
		int all = ContentServer.start().data("shop-service").getJSONArray("Conversations").getJSONObject(0).getJSONArray("Messages").length();
		// The count settles at exactly the number of messages. The older page has been merged, and
		// no extra row is left.
		assertTrue(Screen.waitFor(() -> list.getAdapter().getCount() == all));
		// After the merge, message 1, the oldest, is first.
		assertEquals(1, ((ChatMessage) list.getAdapter().getItem(0)).id);
	}

	// An older page that fails ends the load; tapping the "earlier" row loads it, the row still drawn meanwhile.
	@Test
	public void failedOlderPageRetried() throws Exception {
		JSONObject data = ContentServer.start().data("shop-service");
		JSONArray users = data.getJSONArray("Users");
		int all = data.getJSONArray("Conversations").getJSONObject(0).getJSONArray("Messages").length();
		Activity chat = start(240, "&ToUID=1001&ItemId=0");
		ListView list = chat.findViewById(R.id.history_list);
		// Emptying Users after the chat is open makes only the older-page request fail.
		data.put("Users", new JSONArray());
		try {
			list.setSelection(0);
			alerted("No such user");
			// The loading flag must be cleared after the failure, or the tap on the "earlier" row
			// below would not load again.
			assertFalse(WeShopMessageHistroyListView.isLoading(((MessageHistoryAdapter) list.getAdapter()).listView));
			data.put("Users", users);
			list.getChildAt(0).performClick();
			// The adapter must still draw row 0 while the retried load is running.
			assertNotNull(list.getAdapter().getView(0, null, list));
			assertTrue(Screen.waitFor(() -> list.getAdapter().getCount() == all));
		} finally {
			data.put("Users", users);
		}
	}

	// Failed answers are shown: an empty message, a conversation with an unknown user.
	@Test
	public void failuresShown() {
		Activity chat = start(240, "&ToUID=1002&ItemId=0");
		chat.findViewById(R.id.history_send).performClick();
		alerted("Please type a message");
		// launch, not start, because the test only waits for the dialog and not for a new screen.
		launch(240, "&ToUID=999&ItemId=0");
		alerted("No such user");
	}
}
