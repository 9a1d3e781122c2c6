/*
 * Keeps the state of a paged conversation list in private fields that helper listeners and
 * runnables reach through static accessors. setMessages stores the activity and first result, sets
 * the header title, attaches a scroll callback carrying a load-more listener, registers an
 * activity callback, then calls showList. showList copies the page count from the current
 * response, clears the loading flag and posts a runnable to the handler, so a loader thread may
 * call it. Between calls, helpers move the page counter, swap in new responses through setResponse
 * and fill the shared item list.
 */
package cn.ralrotra.client2226678.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import unnamed.AdapterCallback;
import unnamed.LastMessageResult;
import unnamed.LoadDataRunnable;
import unnamed.LoadMoreScrollListener2;
import unnamed.MessageDialogDismissListener;
import unnamed.MessageListAdapter;
import unnamed.RefreshOnResultListener;
import unnamed.ShowListRunnable;

/**
 * The user's latest conversations, 20 a page, the next page loaded when the list's end is reached;
 * reloaded when a conversation opened from it closes (60235).
 */
public class WeShopMessageLastListView extends LinearLayout {
	private BaseActivity activity;
	private LastMessageResult response;
	/**
	 * Final and returned by getItems, so helpers add to this one list rather than replacing it.
	 */
	private final ArrayList items = new ArrayList();
	/**
	 * page changes only through setPage and incrementPage; totalPages is overwritten from the
	 * current response each time showList runs.
	 */
	private int page = 1, totalPages = 1;
	private boolean loading;
	/**
	 * Built with the view, so showList's runnable runs on the looper of the thread that
	 * constructed the view.
	 */
	private final Handler handler = new Handler();
	private View footer;
	private ListView listView;
	private MessageListAdapter adapter;
	/**
	 * Set as the list's scroll listener and given the load-more listener, so paging is driven from
	 * scroll events on the list.
	 */
	private final AdapterCallback scrollCallback = new AdapterCallback();
	/**
	 * The input pattern reads times with seconds and the output pattern prints month, day, hour
	 * and minute; both are shared and SimpleDateFormat is not thread-safe.
	 */
	private final SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private final SimpleDateFormat outputDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * A single runnable reused for every page load and returned by getLoadTask.
	 */
	private final LoadDataRunnable loadTask = new LoadDataRunnable(this);

	public WeShopMessageLastListView(Context context) {
		super(context);
		inflate(context, R.layout.weshop_message_last, this);
	}

	/**
	 * Must run before helpers read the view fields, which stay null until here; it ends by calling
	 * showList, so result must already carry page info.
	 */
	public final void setMessages(BaseActivity activity, LastMessageResult result) {
		this.activity = activity;
		response = result;
		activity.setHeaderTitle(result.status.name, null);
		listView = (ListView) findViewById(R.id.message_last_list);
		footer = findViewById(R.id.message_last_footer);
		scrollCallback.setOnLoadMoreListener(new LoadMoreScrollListener2(this));
		listView.setOnScrollListener(scrollCallback);
		activity.registerCallback(new RefreshOnResultListener(this));
		showList(this);
	}

	/** Shows the loaded page (from any thread) and ends the load. */
	public static void showList(WeShopMessageLastListView view) {
		// A null response or pageInfo throws NullPointerException here, before loading is cleared.
		view.totalPages = view.response.pageInfo.pageCount;
		// Cleared before the post, so another load may begin before the posted runnable has shown
		// this page.
		view.loading = false;
		view.handler.post(new ShowListRunnable(view));
	}

	/**
	 * Uses the given context for the dialog rather than the stored activity.
	 */
	public static void showError(WeShopMessageLastListView view, Context context, String message) {
		new AlertDialog.Builder(context).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.alert_dialog_error_title)
				.setMessage(message).setNeutralButton(R.string.alert_dialog_ok, new MessageDialogDismissListener(view)).show();
	}

	/**
	 * Returns the stored activity, which is null until setMessages runs.
	 */
	public static BaseActivity getContext(WeShopMessageLastListView view) {
		return view.activity;
	}

	public static LastMessageResult getResponse(WeShopMessageLastListView view) {
		return view.response;
	}

	public static LastMessageResult setResponse(WeShopMessageLastListView view, LastMessageResult result) {
		return view.response = result;
	}

	public static ArrayList getItems(WeShopMessageLastListView view) {
		return view.items;
	}

	public static int getPage(WeShopMessageLastListView view) {
		return view.page;
	}

	public static int setPage(WeShopMessageLastListView view, int page) {
		return view.page = page;
	}

	/**
	 * Pre-increments and returns the new page: from 1 it returns 2.
	 */
	public static int incrementPage(WeShopMessageLastListView view) {
		return ++view.page;
	}

	public static int getTotalPages(WeShopMessageLastListView view) {
		return view.totalPages;
	}

	public static boolean isLoading(WeShopMessageLastListView view) {
		return view.loading;
	}

	public static boolean setLoading(WeShopMessageLastListView view, boolean loading) {
		return view.loading = loading;
	}

	public static Handler getHandler(WeShopMessageLastListView view) {
		return view.handler;
	}

	public static View getFooter(WeShopMessageLastListView view) {
		return view.footer;
	}

	public static ListView getListView(WeShopMessageLastListView view) {
		return view.listView;
	}

	public static MessageListAdapter getAdapter(WeShopMessageLastListView view) {
		return view.adapter;
	}

	public static MessageListAdapter setAdapter(WeShopMessageLastListView view, MessageListAdapter adapter) {
		return view.adapter = adapter;
	}

	/** The list's scroll callback, which the adapter's row animation reads the speed from. */
	public static AdapterCallback getScrollCallback(WeShopMessageLastListView view) {
		return view.scrollCallback;
	}

	public static SimpleDateFormat getInputDateFormat(WeShopMessageLastListView view) {
		return view.inputDateFormat;
	}

	public static SimpleDateFormat getOutputDateFormat(WeShopMessageLastListView view) {
		return view.outputDateFormat;
	}

	public static Runnable getLoadTask(WeShopMessageLastListView view) {
		return view.loadTask;
	}
}
