/*
 * Shows a post as a WebView above a two-tab list. init reads the list ids and titles from the JSON
 * in the page's content, hides the tab bar if that fails, renders the page's HTML and selects the
 * first tab. Each tab has its own adapter, which starts with a single "see more" TipItem, and its
 * own next-page counter. Loaders run on worker threads and read and write this state through the
 * static accessors. HTML passes through the html field to the handler, so run loads it on the
 * handler's thread.
 */
package cn.ralrotra.client2226678.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;
import unnamed.ActionItem;
import unnamed.ApiResult;
import unnamed.HtmlPage;
import unnamed.LoadingDialog;
import unnamed.TipItem;
import unnamed.WeiboDetailHtmlLoader;
import unnamed.WeiboDetailListLoader;
import unnamed.WeiboDetailRefreshListener;
import unnamed.WeiboDetailUpdateListener;
import unnamed.WeiboListAdapter;
import unnamed.WeiboListClickListener;
import unnamed.WeiboListResult;

/**
 * A post: its HTML, then its two lists (e.g. reposts and comments, named with their ids in the
 * page's content) as tabs, each loaded a page at a time through its "see more" row. As a runnable
 * it shows the post's HTML handed to renderWeiboHtml.
 */
public class WeiboDetailPageView extends LinearLayout implements Runnable {
	private BaseActivity context;
	private ActionItem weiboInfo;
	private HtmlPage detailResponse;
	private WeiboListResult listResponse;
	private boolean loading;
	private Handler handler = new Handler();
	private LoadingDialog progressDialog;
	private Runnable retryRunnable = new WeiboDetailHtmlLoader(this);
	/**
	 * Either 1 or 2; code indexes listIds with loadType - 1 and picks the adapter by comparing it
	 * with 1.
	 */
	private int loadType = 1;
	/**
	 * Both page counters start at 1 and change only through setFirstPage and setSecondPage.
	 */
	private int firstPage = 1;
	private int secondPage = 1;
	/**
	 * An empty id means the tab has no list, and select then never loads it.
	 */
	private String[] listIds = { "", "" };
	private WeiboListAdapter firstAdapter;
	private WeiboListAdapter secondAdapter;
	private WebView webView;
	private ListView listView;
	private TextView[] tabs;
	private String html;

	public WeiboDetailPageView(Context context) {
		super(context);
		inflate(context, R.layout.weibo_detail, this);
	}

	public final void init(BaseActivity activity, ActionItem item, HtmlPage page) {
		context = activity;
		weiboInfo = item;
		detailResponse = page;
		progressDialog = LoadingDialog.create(activity);
		webView = (WebView) findViewById(R.id.weibo_web);
		listView = (ListView) findViewById(R.id.weibo_list);
		tabs = new TextView[] { (TextView) findViewById(R.id.weibo_first_tab), (TextView) findViewById(R.id.weibo_second_tab) };
		firstAdapter = new WeiboListAdapter(activity, new TipItem(activity.getString(R.string.see_more)));
		secondAdapter = new WeiboListAdapter(activity, new TipItem(activity.getString(R.string.see_more)));
		try {
			// If the content is not JSON or has fewer than two Lists entries, the catch hides the
			// tabs. With one entry, listIds[0] is already stored when getJSONObject(1) throws, so
			// listIds[1] stays empty. The row click listener is then never set.
			JSONArray lists = new JSONObject(page.page.content).getJSONArray("Lists");
			for (int i = 0; i < 2; i++) {
				listIds[i] = lists.getJSONObject(i).getString("ID");
				tabs[i].setText(lists.getJSONObject(i).optString("Title"));
				tabs[i].setOnClickListener(new WeiboListClickListener(this, i + 1));
			}
			listView.setOnItemClickListener(new WeiboListClickListener(this, 0));
		} catch (Exception e) {
			findViewById(R.id.weibo_tabs).setVisibility(View.GONE);
		}
		activity.registerCallback(new WeiboDetailRefreshListener(this));
		activity.registerCallback(new WeiboDetailUpdateListener(this));
		// Only posts to the handler, so the WebView is filled after init returns.
		renderWeiboHtml(this, activity, page.page.html);
		select(this, 1);
	}

	/** Shows list type (1 or 2) and loads its first page if it has none yet. */
	public static void select(WeiboDetailPageView view, int type) {
		view.loadType = type;
		for (int i = 0; i < 2; i++) {
			view.tabs[i].setTextColor(view.getResources().getColor(i == type - 1 ? R.color.tab_text_selected : R.color.tab_text_normal));
		}
		WeiboListAdapter adapter = type == 1 ? view.firstAdapter : view.secondAdapter;
		// The height is recomputed on every switch because the two adapters hold different numbers
		// of rows.
		view.listView.setAdapter(adapter);
		view.setListViewHeightBasedOnChildren(view.listView);
		// Loads only while the adapter holds just its "see more" row and the list has an id, so
		// returning to a tab that already has rows does not reload it.
		if (adapter.getCount() == 1 && adapter.getItem(0) instanceof TipItem && !view.listIds[type - 1].equals("")) {
			loadMore(view);
		}
	}

	/** Loads the next page of the shown list. */
	public static void loadMore(WeiboDetailPageView view) {
		// The dialog is shown on the calling thread before the loader thread starts.
		view.progressDialog.show();
		new Thread(new WeiboDetailListLoader(view)).start();
	}

	/** Shows html as the post (from any thread). */
	public static void renderWeiboHtml(WeiboDetailPageView view, Context context, String html) {
		// One shared field: two calls before run executes both display the later html, because run
		// reads the field when it runs.
		view.html = html;
		view.handler.post(view);
	}

	@Override
	public final void run() {
		webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
	}

	/** Loads the post again. */
	public static void reloadDetail(WeiboDetailPageView view, Context context) {
		view.progressDialog.show();
		new Thread(view.retryRunnable).start();
	}

	public final void showError(Context context, ApiResult result) {
		new AlertDialog.Builder(context).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.alert_dialog_error_title)
				.setMessage(result.message).setPositiveButton(R.string.alert_dialog_ok, null).show();
	}

	/** Makes a list inside the scrolling page as tall as all its rows. */
	public final void setListViewHeightBasedOnChildren(ListView list) {
		ListAdapter adapter = list.getAdapter();
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			// Before layout the list width is 0, so the activity's screenWidth bounds each row's
			// width; row heights are unconstrained.
			row.measure(MeasureSpec.makeMeasureSpec(list.getWidth() > 0 ? list.getWidth() : context.screenWidth, MeasureSpec.AT_MOST),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			height += row.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = list.getLayoutParams();
		// Adds one divider between each pair of rows: three rows of 100px with 2px dividers give
		// 304. With no rows, the max keeps the divider part at 0.
		params.height = height + list.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		list.setLayoutParams(params);
	}

	public static BaseActivity getContext(WeiboDetailPageView view) {
		return view.context;
	}

	public static ActionItem getWeiboInfo(WeiboDetailPageView view) {
		return view.weiboInfo;
	}

	public static HtmlPage getDetailResponse(WeiboDetailPageView view) {
		return view.detailResponse;
	}

	public static void setDetailResponse(WeiboDetailPageView view, HtmlPage page) {
		view.detailResponse = page;
	}

	public static WeiboListResult getListResponse(WeiboDetailPageView view) {
		return view.listResponse;
	}

	public static void setListResponse(WeiboDetailPageView view, WeiboListResult result) {
		view.listResponse = result;
	}

	public static boolean isLoading(WeiboDetailPageView view) {
		return view.loading;
	}

	public static void setLoading(WeiboDetailPageView view, boolean loading) {
		view.loading = loading;
	}

	public static Handler getHandler(WeiboDetailPageView view) {
		return view.handler;
	}

	public static LoadingDialog getProgressDialog(WeiboDetailPageView view) {
		return view.progressDialog;
	}

	public static Runnable getRetryRunnable(WeiboDetailPageView view) {
		return view.retryRunnable;
	}

	public static int getLoadType(WeiboDetailPageView view) {
		return view.loadType;
	}

	/** The id of the shown list. */
	public static String getWeiboId(WeiboDetailPageView view) {
		// Follows the shown tab: with loadType 2 it returns listIds[1].
		return view.listIds[view.loadType - 1];
	}

	/** The next page of the first list. */
	public static int getMaxId(WeiboDetailPageView view) {
		// Returns the first list's page counter; the name does not match the value.
		return view.firstPage;
	}

	/** The next page of the second list. */
	public static int getSinceId(WeiboDetailPageView view) {
		return view.secondPage;
	}

	public static void setFirstPage(WeiboDetailPageView view, int page) {
		view.firstPage = page;
	}

	public static void setSecondPage(WeiboDetailPageView view, int page) {
		view.secondPage = page;
	}

	public static WeiboListAdapter getFirstAdapter(WeiboDetailPageView view) {
		return view.firstAdapter;
	}

	public static WeiboListAdapter getSecondAdapter(WeiboDetailPageView view) {
		return view.secondAdapter;
	}

	public static ListView getListView(WeiboDetailPageView view) {
		return view.listView;
	}
}
