/*
 * Shows a paged order list and keeps its state in private fields that helper listeners and tasks
 * reach through static accessors. setup adds a progress bar as a footer, sets the empty view,
 * wires scroll paging and the home button, registers an activity callback, then starts the load
 * task on a new thread. notifyLoaded copies the page count from the stored result and posts an
 * update task to the handler, so the list is changed on the handler's thread. Page index, page
 * count, loading flag, last scroll position and the order list carry state from one load to the
 * next.
 */
package cn.ralrotra.client2226678.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;

import java.util.ArrayList;

import unnamed.AdapterCallback;
import unnamed.HomeNavigateClickListener;
import unnamed.MyOrderAdapter;
import unnamed.MyOrderDialogDismissListener;
import unnamed.MyOrderScrollListener;
import unnamed.OrderListUpdateTask;
import unnamed.OrderLoadTask;
import unnamed.OrderPage;
import unnamed.OrderRefreshResultListener;

/**
 * The user's orders under the FilterType of the screen's action, loaded 20 a page as the list is
 * scrolled to its end; a screen that returns 60235 (e.g. after paying) loads them again.
 */
public class WeShopMyOrderView extends LinearLayout {
	private BaseActivity activity;
	private ListView listView;
	private View footerView;
	/**
	 * Built with the view, so posted tasks run on the looper of the thread that constructed it.
	 */
	private Handler handler = new Handler();
	/**
	 * One load task instance; setup runs it on a fresh thread and getLoadTask hands the same
	 * object to helpers.
	 */
	private Runnable loadTask = new OrderLoadTask(this);
	private AdapterCallback adapterCallback = new AdapterCallback();
	private MyOrderAdapter adapter;
	/**
	 * Returned by getOrders, so helpers fill this list in place.
	 */
	private ArrayList orders = new ArrayList();
	private OrderPage result;
	private boolean loading;
	/**
	 * Both start at 1; pageCount changes only in notifyLoaded, from the current result.
	 */
	private int pageIndex = 1, pageCount = 1;
	/**
	 * Starts at -1, the value of ListView.INVALID_POSITION, so no real row index is held yet.
	 */
	private int lastScrollPosition = -1;

	public WeShopMyOrderView(Context context) {
		super(context);
		inflate(context, R.layout.weshop_my_order_layout, this);
	}

	public final void setup(BaseActivity activity) {
		this.activity = activity;
		listView = (ListView) findViewById(R.id.my_order_list);
		footerView = new ProgressBar(activity);
		// Added with isSelectable false so the progress row cannot be selected or clicked; before
		// API 19, ListView needs footers added before an adapter is set.
		listView.addFooterView(footerView, null, false);
		listView.setEmptyView(findViewById(R.id.my_order_empty));
		listView.setOnScrollListener(adapterCallback);
		adapterCallback.setOnLoadMoreListener(new MyOrderScrollListener(this));
		findViewById(R.id.my_order_home).setOnClickListener(new HomeNavigateClickListener(this));
		activity.registerCallback(new OrderRefreshResultListener(this));
		// The first load runs on a new thread, so setup returns before any orders are fetched.
		new Thread(loadTask).start();
	}

	public static void showMessage(WeShopMyOrderView view, Context context, String message) {
		new AlertDialog.Builder(context).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.dialog_alert_title)
				.setMessage(message).setNeutralButton(R.string.dialog_alert_ok, new MyOrderDialogDismissListener(view)).show();
	}

	/** Called off the UI thread once a page has come: shows it on the UI thread. */
	public static void notifyLoaded(WeShopMyOrderView view) {
		// result must already be set through setResult or this throws NullPointerException;
		// pageCount is written on the calling thread before the posted update runs.
		view.pageCount = view.result.pageCount;
		view.handler.post(new OrderListUpdateTask(view));
	}

	public static BaseActivity getActivity(WeShopMyOrderView view) {
		return view.activity;
	}

	public static ListView getListView(WeShopMyOrderView view) {
		return view.listView;
	}

	public static View getFooterView(WeShopMyOrderView view) {
		return view.footerView;
	}

	public static Handler getHandler(WeShopMyOrderView view) {
		return view.handler;
	}

	public static Runnable getLoadTask(WeShopMyOrderView view) {
		return view.loadTask;
	}

	public static AdapterCallback getAdapterCallback(WeShopMyOrderView view) {
		return view.adapterCallback;
	}

	public static MyOrderAdapter getAdapter(WeShopMyOrderView view) {
		return view.adapter;
	}

	public static MyOrderAdapter setAdapter(WeShopMyOrderView view, MyOrderAdapter adapter) {
		return view.adapter = adapter;
	}

	public static ArrayList getOrders(WeShopMyOrderView view) {
		return view.orders;
	}

	public static OrderPage getResult(WeShopMyOrderView view) {
		return view.result;
	}

	public static OrderPage setResult(WeShopMyOrderView view, OrderPage result) {
		return view.result = result;
	}

	public static boolean isLoading(WeShopMyOrderView view) {
		return view.loading;
	}

	public static boolean setLoading(WeShopMyOrderView view, boolean loading) {
		return view.loading = loading;
	}

	public static int getPageIndex(WeShopMyOrderView view) {
		return view.pageIndex;
	}

	public static int setPageIndex(WeShopMyOrderView view, int index) {
		return view.pageIndex = index;
	}

	/**
	 * Pre-increments and returns the new index: from 1 it returns 2.
	 */
	public static int nextPage(WeShopMyOrderView view) {
		return ++view.pageIndex;
	}

	public static int getPageCount(WeShopMyOrderView view) {
		return view.pageCount;
	}

	public static int getLastScrollPosition(WeShopMyOrderView view) {
		return view.lastScrollPosition;
	}

	public static int setLastScrollPosition(WeShopMyOrderView view, int position) {
		return view.lastScrollPosition = position;
	}
}
