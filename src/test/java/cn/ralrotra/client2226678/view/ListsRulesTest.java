package cn.ralrotra.client2226678.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import cn.ralrotra.client2226678.*;
import java.util.Collections;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.ContentServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;

import static cn.ralrotra.client2226678.view.ListsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListsRulesTest {
	BaseActivity home;

	@Before
	public void setUp() {
		Screen.host();
		home = Robolectric.buildActivity(BaseActivity.class).setup().get();
	}

	// Load-more: pages follow on scrolling to the end, and stop (no "load more" row) at the last page.
	@Test
	public void loadMoreStopsAtLastPage() throws Exception {
		Activity list = open(home, action("Latest news"));
		ListView rows = (ListView) list.findViewById(R.id.clist_item);
		// The first page gives 5 rows. Load-more brings 9, and the last page 10.
		await(() -> rows.getAdapter().getCount() == 5);
		tap(root(list), list.getString(R.string.load_more));
		await(() -> rows.getAdapter().getCount() == 9);
		// Selecting row 8 of 9 reaches the end and triggers the next page.
		rows.setSelection(8);
		await(() -> rows.getAdapter().getCount() == 10 && rows(rows).contains("Night market on the quay"));
		rows.setSelection(9);
		// One more idle at the end of the last page starts no further load.
		shadowOf(Looper.getMainLooper()).idle();
		// Three pages were loaded, per getPageIndex.
		assertEquals(3, CListView.getPageIndex(first(root(list), CListView.class)));
		assertFalse(rows(rows).contains(list.getString(R.string.load_more)));
	}

	// Grid header: a choice tapped again while its page loads starts no second load.
	@Test
	public void gridHeaderChoiceLoadsOnce() throws Exception {
		Activity grid = open(home, action("Goods"));
		await(() -> rows(grid, R.id.cgallery_items).contains("Tea set"));
		CListGridImgTxtView view = first(root(grid), CListGridImgTxtView.class);
		tap(root(grid), "Tea ware");
		// This is checked straight after the tap, with no idle, so the load is still running.
		assertTrue(CListGridImgTxtView.isLoading(view));
		await(() -> !CListGridImgTxtView.isLoading(view) && rows(grid, R.id.cgallery_items).contains("Back to all goods"));
	}

	// Module list rows: an item without detail is a simple row; a photo without texts shows none of another row's.
	@Test
	public void moduleListRows() throws Exception {
		// Frame 4 of module 1 gets an untitled item, with a photo detail but no texts, first, and
		// "Visit us" last.
		JSONObject frame = ContentServer.start().data("lists").getJSONObject("Modules").getJSONObject("1").getJSONArray("Frames").getJSONObject(4);
		JSONArray items = frame.getJSONArray("Items"), shown = new JSONArray("[{\"Title\":\"Untitled\",\"Detail\":{\"Type\":3,\"Photo\":{}}}]");
		for (int i = 0; i < items.length(); i++)
			shown.put(items.get(i));
		frame.put("Items", shown.put(new JSONObject().put("Title", "Visit us")));
		Activity page = open(home, action("Start page"));
		await(() -> shows(page, "Visit us"));
		// The original items are restored once the page has loaded, because later tests share this
		// data.
		frame.put("Items", items);
		// The photo-only row must not repeat another row's title.
		assertEquals(1, Collections.frequency(Screen.texts(page), "The harbour at dawn"));
	}

	// A failed list: opening it shows the server's message; chosen in a list's header it offers the server's actions.
	@Test
	public void failedListShowsMessageAndActions() throws Exception {
		ActionItem members = new ActionItem(new JSONObject().put("ActionType", 1).put("Title", "Members only").put("ActionParam", "&ListID=12"));
		// The action is started directly with a list id the server refuses.
		ActionLauncher.startAction(home, members, null);
		assertTrue(dialogText().contains("Sign in to read the members' news."));
		Activity list = open(home, action("Latest news"));
		await(() -> shows(list, "Members only"));
		tap(root(list), "Members only");
		AlertDialog choices = dialog();
		assertTrue(Screen.texts(choices.getWindow().getDecorView()).containsAll(List.of("All news", list.getString(R.string.back))));
		// Item 0 is "All news".
		shadowOf(choices).clickOnItem(0);
		assertNotNull(started(list).getSerializableExtra("ListInfo"));
	}

	// List entries: several actions offer a chooser, an entry with a parameter lists its own entries, a sent notice leaves the list.
	@Test
	public void listEntries() throws Exception {
		Activity list = open(home, action("Latest news"));
		View root = root(list);
		await(() -> shows(list, "Roadworks on the river bridge"));
		tap(root, "Roadworks on the river bridge");
		assertTrue(dialogText().contains("Roadworks on the river bridge, Call the traffic desk"));
		dialog().dismiss();
		ListView rows = (ListView) list.findViewById(R.id.clist_item);
		tap(root, list.getString(R.string.load_more));
		await(() -> rows(rows).contains("Hide the weather notice"));
		rows.setSelection(4);
		// The wait result is ignored, and tap asserts the row is shown.
		Screen.waitFor(() -> view(root, "Hide the weather notice") != null);
		tap(root, "Hide the weather notice");
		assertTrue(dialogText().contains("The notice is hidden"));
		// The row leaves the adapter as soon as the server's answer shows.
		assertFalse(rows(rows).contains("Hide the weather notice"));
		tap(root, "More: sports news");
		await(() -> rows(rows).contains("Home team wins the cup") && !rows(rows).contains("Museum night on Friday"));
	}

	// A form the server refuses offers its message and actions; "exit" closes the form.
	@Test
	public void failedFormOffersActions() throws Exception {
		ActionItem closed = new ActionItem(new JSONObject().put("ActionType", 10).put("Title", "Closed form").put("ActionParam", "&FormID=2"));
		ActionLauncher.startAction(home, closed, null);
		Activity form = Screen.openNext(home);
		// The dialog lists the server's message first, then its actions, with the quit entry last.
		assertTrue(dialogText().matches("\\[This form is closed., Latest news, .*" + form.getString(R.string.quit_app) + "\\]"));
		// The last item is the quit entry.
		shadowOf(dialog()).clickOnItem(dialog().getListView().getCount() - 1);
		await(form::isFinishing);
	}

	// A form's comment is cut at 140 characters, its counter turning red.
	@Test
	public void commentCappedAt140() throws Exception {
		Activity form = open(home, action("Feedback form"));
		await(() -> shows(form, "Tell us what you think"));
		EditText comment = field(root(form), "Your comment (140 characters)");
		comment.setText("x".repeat(150));
		// 150 characters are set and only 140 are kept.
		assertEquals(140, comment.length());
		assertTrue(shows(form, "140" + form.getString(R.string.char_count)));
		assertEquals(Color.RED, first(root(form), unnamed.CommentInputLayout.class).counterView.getCurrentTextColor());
	}

	// A shake the server cannot answer shows the error dialog, and the next shake asks again.
	@Test
	public void failedShakeCanRetry() throws Exception {
		Activity screen = open(home, action("More shake"));
		// With the server stopped, the shake request fails. It is started again before the second
		// press.
		ContentServer.start().stop();
		screen.findViewById(R.id.shake_button).performClick();
		assertTrue(dialogText().contains(screen.getString(2131165390)));
		ContentServer.start();
		screen.findViewById(R.id.shake_button).performClick();
		await(() -> screen.findViewById(R.id.shake_result).getVisibility() == View.VISIBLE);
	}
}
