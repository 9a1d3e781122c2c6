/*
 * Builds the screen chrome (title bar, tip bar, tab bar, menu bar and content area) once in
 * onCreate. It then fills the content area in one of two ways: from data already loaded into the
 * intent extras, or, after a tab switch, by running the tab action's task against contentLayout.
 * The callbacks list is the state that content views share with the activity. Lifecycle methods,
 * the refresh button and tab choice walk that list by type, and a loading tab switch empties it so
 * that only the new content's views stay registered.
 */
package cn.ralrotra.client2226678;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.ralrotra.client2226678.component.LayoutImageView;
import cn.ralrotra.client2226678.component.LayoutRelative;
import cn.ralrotra.client2226678.view.ActionView;
import cn.ralrotra.client2226678.view.BaseMenuBar;
import cn.ralrotra.client2226678.view.CListFullView;
import cn.ralrotra.client2226678.view.CListGalleryView;
import cn.ralrotra.client2226678.view.CListGridImgTxtView;
import cn.ralrotra.client2226678.view.CListGridView;
import cn.ralrotra.client2226678.view.CListMapView;
import cn.ralrotra.client2226678.view.CListView;
import cn.ralrotra.client2226678.view.CShakeView;
import cn.ralrotra.client2226678.view.CommodityDetailPageView;
import cn.ralrotra.client2226678.view.InnerWebView;
import cn.ralrotra.client2226678.view.ContentShowView;
import cn.ralrotra.client2226678.view.ModulePageView;
import cn.ralrotra.client2226678.view.PersonDetailPageView;
import cn.ralrotra.client2226678.view.WeShopAlbumView;
import cn.ralrotra.client2226678.view.WeShopCartView;
import cn.ralrotra.client2226678.view.WeShopCommentListView;
import cn.ralrotra.client2226678.view.WeShopDetailPageView;
import cn.ralrotra.client2226678.view.WeShopEvaluationView;
import cn.ralrotra.client2226678.view.WeShopFinishView;
import cn.ralrotra.client2226678.view.WeShopLoginView;
import cn.ralrotra.client2226678.view.WeShopLogisticView;
import cn.ralrotra.client2226678.view.WeShopMessageHistroyListView;
import cn.ralrotra.client2226678.view.WeShopMessageLastListView;
import cn.ralrotra.client2226678.view.WeShopMyOrderView;
import cn.ralrotra.client2226678.view.WeShopOrderCartView;
import cn.ralrotra.client2226678.view.WeShopOrderDetailPage;
import cn.ralrotra.client2226678.view.WeShopOrderSubmitView;
import cn.ralrotra.client2226678.view.WeShopReceiverAddressAddView;
import cn.ralrotra.client2226678.view.WeShopReceiverAddressDetailView;
import cn.ralrotra.client2226678.view.WeShopReceiverAddressMgtView;
import cn.ralrotra.client2226678.view.WeShopSelectCityView;
import cn.ralrotra.client2226678.view.WeiboDetailPageView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActionTouchListener;
import unnamed.ActivityItemClickListener;
import unnamed.ActivityResultListener;
import unnamed.AddressBook;
import unnamed.AlbumInfo;
import unnamed.ApiRequestTask;
import unnamed.Callback;
import unnamed.CartData;
import unnamed.CartResponse;
import unnamed.CityListResponse;
import unnamed.CommentData;
import unnamed.CommentLoadTask2;
import unnamed.ConfirmOrderResult;
import unnamed.ConfirmOrderTask;
import unnamed.DataHelper;
import unnamed.FinishCallback;
import unnamed.FinishClickListener;
import unnamed.HideViewClickListener;
import unnamed.HideViewRunnable;
import unnamed.HtmlPage;
import unnamed.HtmlPageLoadTask;
import unnamed.IndexCallback;
import unnamed.InnerItem;
import unnamed.ItemInfo;
import unnamed.LastMessageResult;
import unnamed.ListInfo;
import unnamed.ListLoadTask;
import unnamed.LoadLastMessageTask;
import unnamed.LogisticLoadTask;
import unnamed.LogisticResult;
import unnamed.MenuHolder;
import unnamed.MenuShowClickListener;
import unnamed.MessageLoadTask;
import unnamed.MessageResponse;
import unnamed.ModuleOpenTask;
import unnamed.ModulePage;
import unnamed.OrderDetail;
import unnamed.ProductLoadTask;
import unnamed.ReceiverInfo;
import unnamed.ReceiverInfoTask;
import unnamed.RefreshCallback;
import unnamed.RefreshListener;
import unnamed.ScrollListener;
import unnamed.TouchHideListener;

/**
 * Hosts every screen opened for an action. The extras (the action and the data its task loaded)
 * pick the view shown in the content area, built the way that task builds it inline; an action
 * opened with its sibling actions (InnerItem) shows them as tabs, each loaded into the content
 * area by its task. Views register callbacks for results, resume, pause, finish, tab choice and
 * the refresh button.
 */
public class BaseActivity extends Activity implements View.OnClickListener, ScrollListener {
	/**
	 * These public view fields are assigned once in onCreate and are not reassigned anywhere else
	 * in this class.
	 */
	public LayoutRelative rootLayout;
	public LayoutRelative slidingLayout;
	public LayoutRelative contentLayout;
	public TextView titleText;
	public TextView tipView;
	public BaseMenuBar menuHelper;
	public DataHelper imageLoader;
	public Bitmap placeholderImage;
	/**
	 * Screen size in pixels, read from the display metrics at creation.
	 */
	public int screenWidth;
	public int screenHeight;
	/**
	 * Action whose content is shown. It is null when the activity was started without one, and
	 * each loading tab switch replaces it with the chosen tab's action.
	 */
	public ActionItem currentAction;
	/**
	 * Sibling-action context from the extras. It is passed unchanged to every task and to
	 * ActionLauncher, and its showActions flag decides whether tabs are built.
	 */
	private InnerItem innerItem;
	/**
	 * Tab actions. The list stays empty unless showTabs ran, and then it is the InnerItem's own
	 * list. While it is empty, switchTo's range check rejects every index.
	 */
	private ArrayList tabs = new ArrayList();
	/**
	 * Index of the selected tab. It starts at 0 and changes only in switchTo, after the range
	 * check passes.
	 */
	private int tabIndex;
	private LinearLayout tabBar;
	private TextView refreshButton, actionButton, menuButton;
	/**
	 * Actions behind the title bar buttons. The list is never null, because setTitleActions swaps
	 * a null list for an empty one.
	 */
	private ArrayList titleActions = new ArrayList();
	private InnerItem titleInnerItem;
	/**
	 * Every callback registered by the content views, in registration order. Each dispatch loop
	 * walks a toArray() copy, so a callback may register another during dispatch without a
	 * ConcurrentModificationException.
	 */
	private final ArrayList callbacks = new ArrayList();
	/**
	 * Its only use here is the tip bar's delayed hide. Clearing all of its messages therefore
	 * drops just the previous hide.
	 */
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Hands this activity to the application instance first, before the layout is inflated.
		MyApplication.instance.addActivity(this);
		setContentView(R.layout.base_activity);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		imageLoader = new DataHelper(this);
		placeholderImage = BitmapFactory.decodeResource(getResources(), R.drawable.favicon);
		rootLayout = (LayoutRelative) findViewById(R.id.base_root);
		slidingLayout = (LayoutRelative) findViewById(R.id.base_sliding);
		contentLayout = (LayoutRelative) findViewById(R.id.base_content);
		titleText = (TextView) findViewById(R.id.base_title);
		tipView = (TextView) findViewById(R.id.base_tip);
		tabBar = (LinearLayout) findViewById(R.id.base_tabs);
		refreshButton = (TextView) findViewById(R.id.base_refresh);
		actionButton = (TextView) findViewById(R.id.base_action);
		menuButton = (TextView) findViewById(R.id.base_menu);
		findViewById(R.id.base_back).setOnClickListener(new FinishClickListener(this));
		// Refresh and the single action button are handled in onClick; the menu button has its own
		// listener.
		refreshButton.setOnClickListener(this);
		actionButton.setOnClickListener(this);
		menuButton.setOnClickListener(new MenuShowClickListener(this));
		slidingLayout.setOnDispatchTouchEvent(new TouchHideListener(this));
		contentLayout.setOnTouchListener(new ActionTouchListener(this));
		// Swipes on the sliding layout come back to this activity through onSlide.
		slidingLayout.setScrollListener(this);
		// The menu bar must exist before setHeaderTitle below, because setTitleActions hands it
		// the title actions.
		menuHelper = new BaseMenuBar(this);
		rootLayout.addView(menuHelper);

		Intent intent = getIntent();
		// Either extra may be absent. Without an InnerItem no tabs are built.
		currentAction = (ActionItem) intent.getSerializableExtra("ActionItem");
		innerItem = (InnerItem) intent.getSerializableExtra("InnerItem");
		// without an action a subclass fills the content area itself
		if (currentAction == null) {
			return;
		}
		// The title is first set with no title actions. applyListInfo and bindPageResult later set
		// the same title again, with the actions that the loaded data carries.
		setHeaderTitle(currentAction.title, null);
		if (innerItem != null && innerItem.showActions) {
			// Tabs come from the category's items when there is a category, otherwise from the
			// module item's actions.
			showTabs(innerItem.category != null ? innerItem.category.items : innerItem.moduleItem.actions);
		}
		// The first screen is built from the extras, not by a task. showTabs selected its tab with
		// load false, so nothing has been loaded yet.
		showView(intent);
	}

	/**
	 * Adds one text button per action and picks the tab whose actionId and zid both match the
	 * current action, or tab 0 if none does. Example: with actions A, B, C and the current action
	 * matching B, current ends at 1, and switchTo(1, false) only highlights B, because showView
	 * supplies the content.
	 */
	private void showTabs(ArrayList actions) {
		tabs = actions;
		int current = 0;
		for (int i = 0; i < tabs.size(); i++) {
			ActionItem tab = (ActionItem) tabs.get(i);
			if (tab.actionId == currentAction.actionId && tab.zid == currentAction.zid) {
				current = i;
			}
			TextView button = new TextView(this);
			button.setText(tab.title);
			button.setGravity(android.view.Gravity.CENTER);
			button.setPadding(24, 0, 24, 0);
			// Each button carries its position i, the same index that switchTo takes.
			button.setOnClickListener(new ActivityItemClickListener(this, i));
			tabBar.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
		findViewById(R.id.base_tab_bar).setVisibility(View.VISIBLE);
		// Passed whether there is more than one tab to swipe between.
		slidingLayout.setBaseTouch(tabs.size() > 1);
		switchTo(current, false);
	}

	/** Selects tab index; when load is set, its action is loaded into the content area. */
	public void switchTo(int index, boolean load) {
		// IndexCallbacks hear every requested index, even one the check below rejects, such as -1
		// after a right swipe on the first tab.
		for (Object callback : callbacks.toArray()) {
			if (callback instanceof IndexCallback) {
				((IndexCallback) callback).select(index);
			}
		}
		// An out-of-range index goes no further. A loading request for the tab already selected is
		// ignored, but a non-loading one still recolours the bar. That is how showTabs can
		// highlight tab 0 even though tabIndex already starts at 0.
		if (index < 0 || index >= tabs.size() || (load && index == tabIndex)) {
			return;
		}
		tabIndex = index;
		// Only the chosen tab takes the selected colour; every other tab is reset to the normal
		// colour.
		for (int i = 0; i < tabBar.getChildCount(); i++) {
			((TextView) tabBar.getChildAt(i)).setTextColor(getResources().getColor(
					i == index ? R.color.tab_text_selected : R.color.tab_text_normal));
		}
		if (load) {
			currentAction = (ActionItem) tabs.get(index);
			// The old content's callbacks and refresh button go away with its views, so the new
			// content must register its own. setHeaderTitle then clears the old title actions.
			callbacks.clear();
			refreshButton.setVisibility(View.GONE);
			contentLayout.removeAllViews();
			setHeaderTitle(currentAction.title, null);
			runAction(currentAction);
		}
	}

	/** Swiping the content moves to the neighbouring tab. */
	@Override
	public void onSlide(boolean toRight) {
		// A right swipe goes back one tab and a left swipe goes forward one. Example: on tab 2,
		// toRight gives switchTo(1, true). On the last tab, a left swipe asks for an index past
		// the end, and only the IndexCallbacks hear it.
		switchTo(tabIndex + (toRight ? -1 : 1), true);
	}

	/**
	 * Loads an action into the content area through its task, as ActionLauncher would open it;
	 * actions whose tasks open another screen go through ActionLauncher.
	 */
	private void runAction(ActionItem action) {
		// Every task is handed contentLayout and these full-size params, so its view lands in the
		// content area rather than on a new screen.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// A queued action goes to ModuleOpenTask whatever its actionType.
		if (action.queueMode > 0) {
			new ModuleOpenTask(this, action, "", -1, innerItem, contentLayout, params).execute();
			return;
		}
		// Action types 210 and 232 also have built-in views, but here their tasks catch them
		// first. showBuiltIn only sees those two types when it is reached from showView.
		switch (action.actionType) {
		case 1:
			new ListLoadTask(this, action, "", -1, innerItem, contentLayout, params).execute();
			break;
		case 2:
			new HtmlPageLoadTask(this, action, "", -1, innerItem, contentLayout, params).execute();
			break;
		case 210:
			new ReceiverInfoTask(this, action, -1, innerItem, contentLayout, params).execute();
			break;
		case 220:
			new ConfirmOrderTask(this, action, -1, innerItem, contentLayout, params).execute();
			break;
		case 232:
			new ApiRequestTask(this, action, -1, innerItem, contentLayout, params).execute();
			break;
		case 233:
			new LogisticLoadTask(this, action, -1, innerItem, contentLayout, params).execute();
			break;
		case 238:
			new ProductLoadTask(this, action, -1, innerItem, contentLayout, params).execute();
			break;
		case 240:
			new MessageLoadTask(this, action, -1, innerItem, contentLayout, params).execute();
			break;
		case 241:
			new LoadLastMessageTask(this, action, -1, innerItem, contentLayout, params).execute();
			break;
		case 250:
			new CommentLoadTask2(this, action, -1, innerItem, contentLayout, params).execute();
			break;
		default:
			// Built-in views read their extras from the intent that started this activity, not
			// from the tab's action. After a tab switch those extras still belong to the first
			// screen.
			if (!showBuiltIn(getIntent(), action)) {
				ActionLauncher.startAction(this, action, innerItem);
			}
		}
	}

	private void add(View view) {
		// Every content view fills the whole content area.
		contentLayout.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	/** Shows the data a task loaded and handed on in the extras, else the action's own view. */
	private void showView(Intent in) {
		// The first extra found decides the view and the later checks are skipped. An intent
		// carrying two of these keys shows only the earlier one.
		ActionItem action = currentAction;
		Serializable data;
		if ((data = in.getSerializableExtra("ListInfo")) != null) {
			showList(action, (ListInfo) data);
		} else if ((data = in.getSerializableExtra("ModulePage")) != null) {
			ModulePageView v = new ModulePageView(this);
			v.init(this, action, (ModulePage) data);
			add(v);
		} else if ((data = in.getSerializableExtra("HtmlPageInfo")) != null) {
			showPage(action, (HtmlPage) data);
		} else if ((data = in.getSerializableExtra("ShopCartListInfo")) != null) {
			WeShopCartView v = new WeShopCartView(this);
			v.setup(this, (CartResponse) data);
			add(v);
		} else if ((data = in.getSerializableExtra("WsOrderInfo")) != null) {
			WeShopOrderSubmitView v = new WeShopOrderSubmitView(this);
			v.bindOrder(this, (ConfirmOrderResult) data);
			add(v);
		} else if ((data = in.getSerializableExtra("LogisticInfo")) != null) {
			WeShopLogisticView v = new WeShopLogisticView(this);
			v.bind(this, (LogisticResult) data);
			add(v);
		} else if ((data = in.getSerializableExtra("Comment")) != null) {
			WeShopCommentListView v = new WeShopCommentListView(this);
			v.setup(this, action, (CommentData) data);
			add(v);
		} else if ((data = in.getSerializableExtra("Message")) != null) {
			WeShopMessageHistroyListView v = new WeShopMessageHistroyListView(this);
			v.setup(this, (MessageResponse) data, action);
			add(v);
		} else if ((data = in.getSerializableExtra("LastMsgItemInfo")) != null) {
			WeShopMessageLastListView v = new WeShopMessageLastListView(this);
			v.setMessages(this, (LastMessageResult) data);
			add(v);
		} else if ((data = in.getSerializableExtra("cityListInfo")) != null) {
			WeShopSelectCityView v = new WeShopSelectCityView(this);
			// The city level defaults to 0 when its extra is missing.
			v.setup(this, (CityListResponse) data, in.getIntExtra("level", 0), in.getParcelableArrayListExtra("preCity"));
			add(v);
		} else if (in.getStringExtra("ItemInfo") != null) {
			// ItemInfo arrives as a JSON string rather than a serialized object and is parsed
			// here. On a parse error the message goes to the tip bar, and the view is still added
			// without having been bound.
			WeShopDetailPageView v = new WeShopDetailPageView(this);
			try {
				v.bind(this, action, new ItemInfo(new JSONObject(in.getStringExtra("ItemInfo"))));
			} catch (JSONException e) {
				showMessage(e.getMessage(), null);
			}
			add(v);
		} else if ((data = in.getSerializableExtra("CartData")) != null) {
			WeShopOrderCartView v = new WeShopOrderCartView(this);
			v.bind(this, (CartData) data);
			add(v);
		} else if ((data = in.getSerializableExtra("OrderDetail")) != null) {
			WeShopOrderDetailPage v = new WeShopOrderDetailPage(this);
			v.bind(this, (OrderDetail) data);
			add(v);
		} else if (!showBuiltIn(in, action)) {
			runAction(action);
		}
	}

	/** The list view for a list's style, as ListLoadTask builds it. */
	private void showList(ActionItem action, ListInfo info) {
		// Any style without a case, and style 10 when the map is switched off, falls through to
		// the plain CListView at the end.
		switch (action.listStyle) {
		case 1: {
			CListGridView v = new CListGridView(this);
			v.init(this, action, info);
			add(v);
			return;
		}
		case 2: {
			CListGalleryView v = new CListGalleryView(this);
			v.init(this, action, info);
			add(v);
			return;
		}
		case 3: {
			CListGridImgTxtView v = new CListGridImgTxtView(this);
			v.init(this, action, info);
			add(v);
			return;
		}
		case 4: {
			CListFullView v = new CListFullView(this);
			v.init(this, action, info);
			add(v);
			return;
		}
		case 10:
			// The map view is used only when the list_map_enabled string resource is exactly 1.
			// Otherwise break leaves the switch and the plain list is built.
			if (getString(R.string.list_map_enabled).equals("1")) {
				CListMapView v = new CListMapView(this);
				v.init(this, info);
				add(v);
				return;
			}
			break;
		case 11:
		case 12:
		case 18:
		case 19: {
			// The shake styles ignore the loaded list and build from the action alone.
			CShakeView v = new CShakeView(this);
			v.init(this, action);
			add(v);
			return;
		}
		}
		CListView v = new CListView(this);
		v.init(this, action, info);
		add(v);
	}

	/** The page view for an action's view type, as HtmlPageLoadTask builds it. */
	private void showPage(ActionItem action, HtmlPage page) {
		// A view type without a case of its own, such as 1, gets ContentShowView.
		switch (action.viewType) {
		case 2: {
			CommodityDetailPageView v = new CommodityDetailPageView(this);
			v.init(this, action, page);
			add(v);
			return;
		}
		case 3: {
			WeiboDetailPageView v = new WeiboDetailPageView(this);
			v.init(this, action, page);
			add(v);
			return;
		}
		case 301: {
			PersonDetailPageView v = new PersonDetailPageView(this);
			v.init(this, action, page);
			add(v);
			return;
		}
		}
		ContentShowView v = new ContentShowView(this);
		v.init(this, action, page);
		add(v);
	}

	/** The views an action opens without loaded data; false when its type has none. */
	private boolean showBuiltIn(Intent in, ActionItem action) {
		// Every case that breaks assigns view, so the add below always has one. The default
		// returns false and adds nothing.
		View view;
		switch (action.actionType) {
		case 10:
		case 14: {
			ActionView v = new ActionView(this);
			v.init(this, action);
			view = v;
			break;
		}
		case 16: {
			InnerWebView v = new InnerWebView(this);
			v.init(this, action);
			view = v;
			break;
		}
		case 210: {
			WeShopReceiverAddressMgtView v = new WeShopReceiverAddressMgtView(this);
			v.setup(this, (AddressBook) in.getSerializableExtra("ReceiverInfo"));
			view = v;
			break;
		}
		case 211:
		case 213: {
			WeShopReceiverAddressAddView v = new WeShopReceiverAddressAddView(this);
			// IsModify and IsFirst default to false when absent.
			v.setup(this, (ReceiverInfo) in.getSerializableExtra("ReceiverInfo"), in.getBooleanExtra("IsModify", false),
					in.getBooleanExtra("IsFirst", false));
			view = v;
			break;
		}
		case 232: {
			WeShopMyOrderView v = new WeShopMyOrderView(this);
			v.setup(this);
			view = v;
			break;
		}
		case 234: {
			WeShopEvaluationView v = new WeShopEvaluationView(this);
			v.setup(this, action.actionParam);
			view = v;
			break;
		}
		case 200001: {
			WeShopLoginView v = new WeShopLoginView(this);
			v.setup(this);
			view = v;
			break;
		}
		case 200002: {
			LayoutImageView v = new LayoutImageView(this, null);
			v.setImageResource(this, (List) in.getSerializableExtra("Pictures"));
			view = v;
			break;
		}
		case 200003: {
			WeShopFinishView v = new WeShopFinishView(this);
			// toUID defaults to -1 and buyok to false when absent.
			v.setup(this, in.getLongExtra("toUID", -1), in.getBooleanExtra("buyok", false));
			view = v;
			break;
		}
		case 200004: {
			WeShopReceiverAddressDetailView v = new WeShopReceiverAddressDetailView(this);
			v.setup(this, (ReceiverInfo) in.getSerializableExtra("ReceiverInfo"));
			view = v;
			break;
		}
		case 200007: {
			WeShopAlbumView v = new WeShopAlbumView(this);
			v.showAlbum(this, (AlbumInfo) in.getSerializableExtra("CoverInfo"), in.getParcelableArrayListExtra("SelectedPics"));
			view = v;
			break;
		}
		default:
			return false;
		}
		add(view);
		return true;
	}

	/**
	 * Registers a view's callback: ActivityResultListener gets the activity results,
	 * RefreshListener each resume, Callback each pause, FinishCallback the finish, IndexCallback
	 * each tab choice, RefreshCallback the refresh button (shown once one is registered) and
	 * MenuHolder the options menu.
	 */
	public void registerCallback(Object callback) {
		// Duplicates are kept, so a callback registered twice is called twice by each dispatch.
		callbacks.add(callback);
		if (callback instanceof RefreshCallback) {
			// The refresh button then stays visible until a loading tab switch hides it again.
			refreshButton.setVisibility(View.VISIBLE);
		}
	}

	/** Shows title in the title bar, and actions (may be null) as its buttons. */
	public void setHeaderTitle(String title, ArrayList actions) {
		titleText.setText(title);
		setTitleActions(actions, innerItem);
	}

	/** One action is a title bar button, several are listed in the menu bar. */
	public void setTitleActions(ArrayList actions, InnerItem inner) {
		// A null list becomes empty, so zero actions hide both buttons. The menu bar receives the
		// list in every case, along with the inner item that actionButton also uses.
		titleActions = actions == null ? new ArrayList() : actions;
		titleInnerItem = inner;
		actionButton.setVisibility(titleActions.size() == 1 ? View.VISIBLE : View.GONE);
		menuButton.setVisibility(titleActions.size() > 1 ? View.VISIBLE : View.GONE);
		if (titleActions.size() == 1) {
			actionButton.setText(((ActionItem) titleActions.get(0)).title);
		}
		menuHelper.setActions(titleActions, inner);
	}

	public void applyListInfo(ListInfo info) {
		// Keeps the current action's title and takes the title actions that the loaded list
		// carries.
		setHeaderTitle(currentAction.title, info.actions);
	}

	public void bindPageResult(HtmlPage page) {
		// Works like applyListInfo, but takes the actions from a loaded page.
		setHeaderTitle(currentAction.title, page.actions);
	}

	/** Shows message in the tip bar for a few seconds; tapping it runs listener, else hides it. */
	public void showMessage(String message, View.OnClickListener listener) {
		tipView.setText(message);
		tipView.setOnClickListener(listener != null ? listener : new HideViewClickListener(this));
		tipView.setVisibility(View.VISIBLE);
		// Dropping the pending hide gives each new message its own full 3000 ms. Example: a
		// message at 0 s followed by another at 2 s stays until 5 s.
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(new HideViewRunnable(this), 3000);
	}

	public void hideTip() {
		tipView.setVisibility(View.GONE);
	}

	/** Sends the current action under actionId to the server, with param added to its parameter. */
	public void sendAction(int actionId, String param) {
		ActionItem action = currentAction.copy();
		action.actionId = actionId;
		action.actionType = 4;
		// The copy leaves currentAction untouched. Only the copy gets the new actionId and type 4,
		// and a null param is sent as an empty string.
		ActionLauncher.startActionWithProgress(this, action, param == null ? "" : param, null, innerItem);
	}

	@Override
	public void onClick(View v) {
		if (v == refreshButton) {
			for (Object callback : callbacks.toArray()) {
				if (callback instanceof RefreshCallback) {
					((RefreshCallback) callback).onReload();
				}
			}
		} else if (v == actionButton) {
			// actionButton is visible only when titleActions holds exactly one entry, so index 0
			// is that entry.
			ActionLauncher.startAction(this, (ActionItem) titleActions.get(0), titleInnerItem);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(android.view.Menu menu) {
		for (Object callback : callbacks.toArray()) {
			if (callback instanceof MenuHolder) {
				((MenuHolder) callback).updateMenu(menu);
			}
		}
		// Every MenuHolder updates the menu first, and the superclass result then decides whether
		// it is shown.
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		// The superclass resume runs first; each RefreshListener is called after it.
		super.onResume();
		for (Object callback : callbacks.toArray()) {
			if (callback instanceof RefreshListener) {
				((RefreshListener) callback).onRefresh();
			}
		}
	}

	@Override
	protected void onPause() {
		// Pause callbacks run before the superclass pause.
		for (Object callback : callbacks.toArray()) {
			if (callback instanceof Callback) {
				((Callback) callback).perform();
			}
		}
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every ActivityResultListener gets each result after the superclass has seen it, whatever
		// the request code.
		super.onActivityResult(requestCode, resultCode, data);
		for (Object callback : callbacks.toArray()) {
			if (callback instanceof ActivityResultListener) {
				((ActivityResultListener) callback).handleResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void finish() {
		// FinishCallbacks run before super.finish, while the activity is still open.
		for (Object callback : callbacks.toArray()) {
			if (callback instanceof FinishCallback) {
				((FinishCallback) callback).onFinish();
			}
		}
		super.finish();
	}
}
