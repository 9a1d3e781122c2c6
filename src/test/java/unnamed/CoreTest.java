package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.Screen;
import cn.ralrotra.client2226678.component.FlowLayout;
import cn.ralrotra.client2226678.component.LayoutImageView;
import cn.ralrotra.client2226678.view.ActionView;
import cn.ralrotra.client2226678.view.InnerWebView;
import cn.ralrotra.client2226678.view.WeShopDetailPageView;
import cn.ralrotra.client2226678.view.WeShopMyOrderView;
import cn.ralrotra.client2226678.view.WeShopOrderCartView;
import cn.ralrotra.client2226678.view.WeShopOrderDetailPage;
import cn.ralrotra.client2226678.view.WeShopOrderSubmitView;
import server.ContentServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test runs one action as a tap in the app would, then checks the dialog, screen or intent it
 * leads to. Tests that depend on server state set the fields they need first.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
	private Activity host;

	@Before
	public void host() {
		Screen.host();
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Starts the home data's action id (or the action given as JSON) as a tap on it does. */
	private void start(Object action) throws Exception {
		// A String is parsed as the action itself; anything else must be an Integer ActionID,
		// looked up in the "core" data's categories. The outer loop stops once found is set, so
		// the Integer cast never runs for a String.
		JSONObject found = action instanceof String ? new JSONObject((String) action) : null;
		JSONArray categories = ContentServer.start().data("core").getJSONArray("Categories");
		for (int i = 0; found == null && i < categories.length(); i++) {
			JSONArray actions = categories.getJSONObject(i).getJSONArray("Actions");
			for (int j = 0; j < actions.length(); j++)
				if (actions.getJSONObject(j).getInt("ActionID") == (Integer) action)
					found = actions.getJSONObject(j);
		}
		ActionLauncher.startAction(host, new ActionItem(found), null);
	}

	/** The screen the action opened, once it shows the view of type. */
	private Activity opened(Class<? extends View> type) {
		// The test fails here if waitFor gives false, or if the started screen holds no view of
		// type.
		assertTrue(Screen.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null));
		Activity next = Screen.openNext(host);
		assertNotNull(find(next.getWindow().getDecorView(), type));
		return next;
	}

	/**
	 * Depth-first: root itself if it is of type, else the first match among its children in order,
	 * else null.
	 */
	private static View find(View root, Class<? extends View> type) {
		for (int i = 0; !type.isInstance(root) && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = find(((ViewGroup) root).getChildAt(i), type);
			if (found != null)
				return found;
		}
		return type.isInstance(root) ? root : null;
	}

	/** The dialog shown after previous (null: any), once the task's loading dialog is gone. */
	private static AlertDialog dialog(Dialog previous) {
		// Passing the last dialog checked keeps the wait from returning it again. LoadingDialog is
		// skipped so that a task's progress dialog is never taken for its answer.
		assertTrue(Screen.waitFor(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing()
				&& !(ShadowDialog.getLatestDialog() instanceof LoadingDialog)));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static String message(AlertDialog dialog) {
		// String.valueOf turns a missing message into "null", so a comparison fails instead of
		// throwing.
		return String.valueOf(shadowOf(dialog).getMessage());
	}

	private static String title(AlertDialog dialog) {
		return String.valueOf(shadowOf(dialog).getTitle());
	}

	private static String texts(Activity activity) {
		return Screen.texts(activity).toString();
	}

	// type 3: the session's entries in a chooser; a type-4 entry runs on the server, whose one offered goods open on confirming
	@Test
	public void sessionRunsAnEntry() throws Exception {
		start(602);
		AlertDialog chooser = dialog(null);
		assertEquals(Arrays.asList("Answer today's question", "Vote for the goods of the week", "Goods of the day",
				host.getString(2131165220)), Arrays.asList(shadowOf(chooser).getItems()));
		shadowOf(chooser).clickOnItem(0);
		// The chooser is passed so that the answer's dialog must be a newer one.
		AlertDialog offer = dialog(chooser);
		assertEquals("Open the goods of the day", message(offer));
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(texts(opened(WeShopDetailPageView.class)).contains("Picked in April, pan-fired."));
	}

	// type 4 answered with several actions opens the answer's own action: the vote opens the coupons
	@Test
	public void answerOpensItsAction() throws Exception {
		start(602);
		AlertDialog chooser = dialog(null);
		shadowOf(chooser).clickOnItem(1);
		assertTrue(shadowOf(dialog(chooser)).getItems()[0].toString().startsWith("5 off orders over 50"));
	}

	/** Claims the shop's second coupon from its chooser (after the dialog previous); the answer's dialog. */
	private AlertDialog claim(Dialog previous) throws Exception {
		start(706);
		AlertDialog chooser = dialog(previous);
		assertTrue(shadowOf(chooser).getItems()[1].toString().startsWith("10% off tea sets"));
		shadowOf(chooser).clickOnItem(1);
		return dialog(chooser);
	}

	// type 202: the shop's coupons in a chooser; cancel runs nothing, a claim shows the server's message, a second claim its refusal as an error
	@Test
	public void couponsClaimed() throws Exception {
		JSONObject launcher = ContentServer.start().data("launcher");
		// Sets one coupon left and no claims, whatever earlier tests did. The first claim then
		// succeeds and the second is refused as already claimed.
		launcher.getJSONArray("Coupons").getJSONObject(1).put("Left", 1);
		launcher.put("Claimed", new JSONArray());
		start(706);
		AlertDialog chooser = dialog(null);
		// The last item is the cancel entry, and no newer dialog may follow it.
		shadowOf(chooser).clickOnItem(shadowOf(chooser).getItems().length - 1);
		assertSame(chooser, ShadowDialog.getLatestDialog());
		AlertDialog claimed = claim(chooser);
		assertEquals("You got the coupon 10% off tea sets", message(claimed));
		assertEquals(host.getString(R.string.alert_dialog_title), title(claimed));
		AlertDialog refused = claim(claimed);
		assertEquals("You already have the coupon 10% off tea sets", message(refused));
		assertEquals(host.getString(R.string.error_title), title(refused));
	}

	// type 230, buy now: /action/Result answers a type-220 action, which opens the order's confirmation
	@Test
	public void buyNowConfirmsOrder() throws Exception {
		start(802);
		assertTrue(texts(opened(WeShopOrderSubmitView.class)).contains("Porcelain tea set"));
	}

	// type 232: the user's orders
	@Test
	public void myOrders() throws Exception {
		start(707);
		Activity orders = opened(WeShopMyOrderView.class);
		assertTrue(Screen.waitFor(() -> texts(orders).contains("Bamboo tea tray")));
	}

	// type 235: the goods join the favourites and the server's message shows
	@Test
	public void favourite() throws Exception {
		// put returns launcher, so favorites is the fresh array the server appends to. Its length
		// counts only this test's addition.
		JSONArray favorites = ContentServer.start().data("launcher").put("Favorites", new JSONArray()).getJSONArray("Favorites");
		start(704);
		assertEquals("Porcelain tea set was added to your favourites", message(dialog(null)));
		assertEquals(1, favorites.length());
	}

	// type 200008, the cart's checkout: the order of the chosen cart entries
	@Test
	public void cartCheckout() throws Exception {
		// Adds cart entry 901, which the ActionParam below names.
		ContentServer.start().data("shop-order").getJSONArray("Cart").put(new JSONObject("{CartID:901,SkuId:31,Num:1}"));
		start("{ActionType:200008,ActionParam:'&CartID=901,'}");
		assertTrue(texts(opened(WeShopOrderCartView.class)).contains("Bamboo tea tray"));
	}

	// type 236: an order's detail
	@Test
	public void orderDetail() throws Exception {
		start("{ActionType:236,ActionParam:'&OID=1'}");
		assertTrue(texts(opened(WeShopOrderDetailPage.class)).contains("Bamboo tea tray"));
	}

	// types 104/105: without WeChat a message says so; with it the page goes to WeChat, 105 to the moments
	@Test
	public void weChatShare() throws Exception {
		start(502);
		assertEquals(host.getString(2131165503), message(dialog(null)));
		// With a package named com.tencent.mm installed, the same action sends an intent instead
		// of showing the message.
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
		start(502);
		assertTrue(Screen.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
		Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.tencent.mm", share.getPackage());
		assertTrue(share.getBooleanExtra("Timeline", false));
		assertEquals("A picture worth sharing\nhttp://127.0.0.1:18226/utility/ImageShow.ashx?U=home_photo.png", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	// types 10 and 16 open BaseActivity with the action alone: it shows the form, and the web page
	@Test
	public void formAndWebPage() throws Exception {
		start(601);
		assertTrue(texts(opened(ActionView.class)).contains("Tell us what you think"));
		start("{ActionType:16,Title:'Our web page',SourceID:'http://127.0.0.1:18226/content/WebPage.ashx?ID=2'}");
		WebView page = (WebView) find(opened(InnerWebView.class).getWindow().getDecorView(), WebView.class);
		assertEquals("http://127.0.0.1:18226/content/WebPage.ashx?ID=2", shadowOf(page).getLastLoadedUrl());
	}

	// a share whose content with the app's label passes 140 characters goes out without its subject
	@Test
	public void longShare() {
		// 140 characters plus the label passes 140. The expected text is label and content joined
		// with nothing between, and without the "Tea" subject.
		String content = "a".repeat(140);
		ActionLauncher.runPairTask(host, "Tea", content);
		assertTrue(Screen.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null));
		// The started activity carries the share as its EXTRA_INTENT.
		Intent share = shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(host.getString(R.string.app_label) + content, share.getStringExtra(Intent.EXTRA_TEXT));
	}

	// a picture grid shown again with two pictures after three shows no third one
	@Test
	public void pictureGridReused() throws Exception {
		start(601);
		BaseActivity page = (BaseActivity) opened(ActionView.class);
		LayoutImageView grid = new LayoutImageView(page, null);
		ImageInfo picture = new ImageInfo(new JSONObject("{Url:'home_photo.png'}"));
		grid.setImageResource(page, Arrays.asList(picture, picture, picture));
		// The second call must hide the third picture view left over from the first.
		grid.setImageResource(page, Arrays.asList(picture, picture));
		assertEquals(View.INVISIBLE, grid.getThreeIv().getVisibility());
	}

	// a flow layout with a left padding lays its children out on the lines it measured: the second one wraps
	@Test
	public void flowWithPadding() {
		FlowLayout flow = new FlowLayout(host);
		// Width 100, left padding 10, no gap, each child 45 wide. The second child is expected at
		// x=10, the start of a new line, not at 55.
		flow.setPadH(0);
		flow.setPadding(10, 0, 0, 0);
		for (int i = 0; i < 2; i++)
			flow.addView(new View(host) {
				@Override
				protected void onMeasure(int width, int height) {
					setMeasuredDimension(45, 20);
				}
			});
		// An unspecified height lets the layout report the height its lines need, and layout uses
		// exactly that.
		flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		flow.layout(0, 0, 100, flow.getMeasuredHeight());
		assertEquals(10, flow.getChildAt(1).getLeft());
	}
}
