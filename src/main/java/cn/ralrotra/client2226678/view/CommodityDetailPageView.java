/*
 * Shows a commodity page's HTML in one WebView that fills the view. init keeps the activity, the
 * action and the page, registers a load callback and a refresh callback with the activity, binds
 * the page and shows its HTML. startLoading shows the loading dialog and runs loadRunnable on a
 * new thread. The static accessors let those callbacks and the runnable read and replace the page,
 * the loading flag and the dialog. setUI posts the HTML through the handler, so it can be called
 * off the UI thread.
 */
package cn.ralrotra.client2226678.view;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.ralrotra.client2226678.BaseActivity;

import unnamed.ActionItem;
import unnamed.ApiResult;
import unnamed.CommodityLoadCallback;
import unnamed.CommodityLoadRunnable;
import unnamed.CommodityRefreshCallback;
import unnamed.HtmlPage;
import unnamed.LoadingDialog;

/**
 * A commodity's page (view type 2): its HTML; the refresh button loads it again, a failed load
 * offers retry or leaving.
 */
public class CommodityDetailPageView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private HtmlPage pageResult;
	/**
	 * Bound to the looper of the thread that constructs the view, so everything posted to it runs
	 * there; setUI relies on this to reach the WebView from the loading thread.
	 */
	private final Handler handler = new Handler();
	private boolean loading;
	private LoadingDialog loadingDialog;
	/**
	 * One runnable is reused for every load; startLoading starts it on a fresh Thread each time.
	 */
	private final Runnable loadRunnable = new CommodityLoadRunnable(this);
	private final WebView webView;

	public CommodityDetailPageView(Context context) {
		super(context);
		webView = new WebView(context);
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public final void init(BaseActivity activity, ActionItem item, HtmlPage page) {
		this.activity = activity;
		actionItem = item;
		pageResult = page;
		// The dialog must exist before startLoading or showResultMessage runs, because both use it
		// directly.
		loadingDialog = LoadingDialog.create(activity);
		activity.registerCallback(new CommodityLoadCallback(this));
		activity.registerCallback(new CommodityRefreshCallback(this));
		activity.bindPageResult(page);
		// The first display also goes through setUI's handler post rather than straight to the
		// WebView.
		setUI(activity, page.page.html);
	}

	/** Shows html; may be called from the loading thread. */
	public final void setUI(BaseActivity activity, final String html) {
		handler.post(new Runnable() {
			public void run() {
				// Runs on the handler's thread, the only place the WebView is touched.
				webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
			}
		});
	}

	public final void showResultMessage(BaseActivity activity, ApiResult result) {
		// Closes the dialog that startLoading showed before the result's message appears.
		loadingDialog.dismiss();
		activity.showMessage(result.message, null);
	}

	/** Loads the page again, even after an earlier load. */
	public static void startLoading(CommodityDetailPageView view, BaseActivity activity) {
		// Cleared before the thread is started, so the runnable begins each load with the flag
		// false.
		view.loading = false;
		view.loadingDialog.show();
		// A new thread per call; the caller returns at once while the dialog stays up.
		new Thread(view.loadRunnable).start();
	}

	public static BaseActivity getActivity(CommodityDetailPageView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(CommodityDetailPageView view) {
		return view.actionItem;
	}

	public static Handler getHandler(CommodityDetailPageView view) {
		return view.handler;
	}

	public static Runnable getLoadRunnable(CommodityDetailPageView view) {
		return view.loadRunnable;
	}

	public static LoadingDialog getLoadingDialog(CommodityDetailPageView view) {
		return view.loadingDialog;
	}

	public static HtmlPage getPageResult(CommodityDetailPageView view) {
		return view.pageResult;
	}

	public static void setPageResult(CommodityDetailPageView view, HtmlPage page) {
		view.pageResult = page;
	}

	public static boolean isLoading(CommodityDetailPageView view) {
		return view.loading;
	}

	public static void setLoading(CommodityDetailPageView view, boolean loading) {
		view.loading = loading;
	}
}
