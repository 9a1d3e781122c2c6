/*
 * Covers the shop service actions as a user goes through them: choosing, adding and editing
 * receiver addresses (type 210), the latest conversations (241) and one conversation (240). Its
 * static helpers are also used by ShopServiceRulesTest. launch sends an action from a fresh
 * BaseActivity, and next opens whatever screen the previous one started. back hands a finished
 * screen's result to its parent, which Robolectric does not do by itself. row, alerted and
 * Screen.waitFor poll until the asynchronous server answers show up. receivers reads the server's
 * live data, so a test can check what was stored there.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.Screen;
import server.ContentServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopServiceTest {
	static BaseActivity launch(int type, String param) {
		// Screen.host is called before the activity is built.
		Screen.host();
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionItem a = new ActionItem();
		a.actionType = type;
		a.actionParam = param;
		// The null third argument is passed through to startAction as is.
		ActionLauncher.startAction(host, a, null);
		return host;
	}

	static Activity start(int type, String param) {
		return next(launch(type, param));
	}

	static Activity next(Activity from) {
		assertTrue(Screen.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
		// The started intent has to be checked first; openNext runs after the wait has shown that
		// one is pending.
		return Screen.openNext(from);
	}

	static void back(Activity child, Activity parent) {
		assertTrue(Screen.waitFor(child::isFinishing));
		// The result goes to the parent as if the child's own intent had started it; both result
		// code and data are read from the child's shadow.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	static View row(Activity activity, int list, String text) {
		ListView view = activity.findViewById(list);
		assertTrue(text, Screen.waitFor(() -> Screen.texts(view).contains(text)));
		// The loop has no end condition of its own. It ends only on the child showing text, which
		// the wait above has found in the list.
		for (int i = 0;; i++)
			if (Screen.texts(view.getChildAt(i)).contains(text))
				return view.getChildAt(i);
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static void alerted(String message) {
		assertTrue(message, Screen.waitFor(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			// Only the latest alert dialog is looked at. An older dialog with the same message
			// does not count once a newer one is shown.
			return d != null && message.equals(String.valueOf(shadowOf(d).getMessage()));
		}));
	}

	static JSONArray receivers() throws Exception {
		// This returns the server's own array, not a copy. Changes the app makes through the
		// server show up in it, and the rules tests can swap it out.
		return ContentServer.start().data("shop-service").getJSONArray("Receivers");
	}

	// The addresses (type 210); choosing one hands it back to the order.
	@Test
	public void chooseAddress() throws Exception {
		Activity mgt = start(210, "");
		String name = receivers().getJSONObject(0).getString("Name");
		row(mgt, R.id.address_list, name).findViewById(R.id.recipientText).performClick();
		// Tapping the recipient text finishes the list at once, with result code 10002 and the
		// chosen ReceiverInfo, for the screen that asked.
		assertTrue(mgt.isFinishing());
		assertEquals(10002, shadowOf(mgt).getResultCode());
		assertEquals(name, ((ReceiverInfo) shadowOf(mgt).getResultIntent().getSerializableExtra("ReceiverInfo")).receiverName);
	}

	// Adding an address, its region picked from the city list; the address list then shows it.
	@Test
	public void addAddress() throws Exception {
		Activity mgt = start(210, "");
		mgt.findViewById(R.id.address_add).performClick();
		Activity add = next(mgt);
		add.findViewById(R.id.address_region).performClick();
		Activity provinces = next(add);
		row(provinces, R.id.city_list, "Zhejiang").performClick();
		Activity cities = next(provinces);
		row(cities, R.id.city_list, "Hangzhou").performClick();
		Activity districts = next(cities);
		row(districts, R.id.city_list, "Binjiang").performClick();
		// Results are handed back from the deepest screen outward. Each level passes the chosen
		// region on to the one above, until add shows all three names.
		back(districts, cities);
		back(cities, provinces);
		back(provinces, add);
		assertTrue(Screen.texts(add).containsAll(Arrays.asList("Zhejiang", "Hangzhou", "Binjiang")));
		type(add, R.id.address_street, "5 River Road");
		type(add, R.id.address_name, "Zhou Yu");
		type(add, R.id.address_mobile, "13600004444");
		type(add, R.id.address_postcode, "310051");
		add.findViewById(R.id.address_save).performClick();
		back(add, mgt);
		assertTrue(Screen.waitFor(() -> Screen.texts(mgt).contains("Zhou Yu")));
		// The stored address joins province, city, district and street with single spaces.
		assertTrue(receivers().toString().contains("Zhejiang Hangzhou Binjiang 5 River Road"));
	}

	// An address shown, then changed through its edit screen.
	@Test
	public void editAddress() throws Exception {
		Activity mgt = start(210, "");
		String name = receivers().getJSONObject(0).getString("Name");
		row(mgt, R.id.address_list, name).findViewById(R.id.editButton).performClick();
		Activity detail = next(mgt);
		assertTrue(Screen.texts(detail).contains(receivers().getJSONObject(0).getString("Mobile")));
		detail.findViewById(R.id.detail_edit).performClick();
		Activity edit = next(detail);
		assertEquals(name, ((TextView) edit.findViewById(R.id.address_name)).getText().toString());
		type(edit, R.id.address_name, name + " Jr");
		edit.findViewById(R.id.address_save).performClick();
		// The edit's result goes to detail, which must show the new name without reopening.
		back(edit, detail);
		assertTrue(Screen.texts(detail).contains(name + " Jr"));
		assertEquals(name + " Jr", receivers().getJSONObject(0).getString("Name"));
	}

	// The latest conversations (type 241); a row opens its conversation, whose closing reloads the list.
	@Test
	public void latestConversations() {
		BaseActivity last = (BaseActivity) start(241, "");
		ListView list = last.findViewById(R.id.message_last_list);
		assertEquals(20, list.getAdapter().getCount());
		String title = Screen.texts(list.getChildAt(0)).get(0);
		list.getChildAt(0).performClick();
		Activity chat = next(last);
		assertTrue(Screen.texts(chat).contains(title));
		// The old adapter is kept so the wait below can tell that closing the chat set a new one.
		Object adapter = list.getAdapter();
		// The conversation has to be finished by hand before back can pass its result to the list.
		chat.finish();
		back(chat, last);
		assertTrue(Screen.waitFor(() -> list.getAdapter() != adapter && list.getAdapter().getCount() == 20));
	}

	// A conversation (type 240): a sent message shows in it, a picture shows, a sender's icon opens their details.
	@Test
	public void conversation() {
		Activity chat = start(240, "&ToUID=1001&ItemId=0");
		type(chat, R.id.history_input, "Has it arrived yet?");
		chat.findViewById(R.id.history_send).performClick();
		assertTrue(Screen.waitFor(() -> Screen.texts(chat.findViewById(R.id.history_list)).contains("Has it arrived yet?")));
		// After a successful send the input box is cleared.
		assertEquals("", ((TextView) chat.findViewById(R.id.history_input)).getText().toString());
		ListView list = chat.findViewById(R.id.history_list);
		int picture = 0;
		// Message 9 is searched for by id, since its position depends on the messages loaded
		// before it, including the one just sent.
		while (((ChatMessage) list.getAdapter().getItem(picture)).id != 9)
			picture++;
		list.setSelection(picture);
		int at = picture;
		// Once the picture's row is the first visible one, getChildAt(0) below is that row.
		assertTrue(Screen.waitFor(() -> list.getFirstVisiblePosition() == at));
		ImageView photo = list.getChildAt(0).findViewById(R.id.ListItemPic);
		assertTrue(Screen.waitFor(() -> ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 320));
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.ContentText).getVisibility());
		list.getChildAt(0).findViewById(R.id.ActionPic).performClick();
		assertTrue(Screen.texts(chat.findViewById(R.id.history_detail)).containsAll(Arrays.asList("Zhang Wei shop", "Member since 2015-01-15")));
	}
}
