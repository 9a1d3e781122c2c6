package cn.ralrotra.client2226678.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.component.ModulePageLayout;

import unnamed.ActionItem;
import unnamed.ApiResult;
import unnamed.DownloadPromptListener;
import unnamed.LoadingDialog;
import unnamed.ModulePage;
import unnamed.ModulePageContentUpdater;
import unnamed.ModulePageHideTask;
import unnamed.ModulePageItemClickListener;
import unnamed.ModulePageLoadRunnable;
import unnamed.ModulePageRefreshTask;
import unnamed.ModulePageWebClient;

/**
 * A module page of an action: its HTML in a web view, or its frames drawn by a ModulePageLayout.
 * The refresh button loads it again; a failed load offers retry and close.
 */
public class ModulePageView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem module;
	private ModulePage pageData;
	private View contentLayout;
	private ModulePageLayout renderer;
	private WebView webView;
	private LoadingDialog progressDialog;
	/**
	 * Only reload reads this flag. It is changed through setLoading and cleared by
	 * showActionDialog.
	 */
	private boolean loading = false;
	private Handler handler = new Handler();
	/**
	 * One runnable, made once, serves every reload.
	 */
	private Runnable loadRunnable = new ModulePageLoadRunnable(this);

	public ModulePageView(Context context) {
		super(context);
		inflate(context, R.layout.module_page, this);
	}

	/** Shows page, the module page that action opened. */
	public final void init(BaseActivity activity, ActionItem action, ModulePage page) {
		this.activity = activity;
		this.module = action;
		this.pageData = page;
		contentLayout = findViewById(R.id.module_content);
		renderer = (ModulePageLayout) findViewById(R.id.module_renderer);
		webView = (WebView) findViewById(R.id.module_web);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ModulePageWebClient(this));
		webView.setDownloadListener(new DownloadPromptListener(this));
		progressDialog = LoadingDialog.create(activity);
		activity.registerCallback(new ModulePageHideTask(this));
		activity.registerCallback(new ModulePageRefreshTask(this));
		// The content appears only when the handler runs the post, after init has returned.
		showContent(this);
	}

	/** Loads the page again unless a load is running. */
	public static void reload(ModulePageView view) {
		// A second reload is skipped only while the flag is true. This method does not set it.
		if (!view.loading) {
			view.progressDialog.show();
			new Thread(view.loadRunnable).start();
		}
	}

	/** Shows the page data on the UI thread. */
	public static void showContent(ModulePageView view) {
		view.handler.post(new ModulePageContentUpdater(view));
	}

	/** Ends a refresh: the dialog closes and the title bar offers the page's actions. */
	public static void completeRefresh(ModulePageView view) {
		view.progressDialog.dismiss();
		// The header takes the actions of pageData as it stands now, which setPageData may have
		// replaced.
		view.activity.setHeaderTitle(view.module.title, view.pageData.actions);
	}

	/** Offers the actions of a failed load, "load more" unless it was the last page, and "back". */
	public final void showActionDialog(Context context, ApiResult result) {
		// For example, 2 actions on a page that is not the last give 4 items: "load more" at 2 and
		// "back" at 3.
		int count = result.actions.size() + (result.lastPage ? 1 : 2);
		CharSequence[] items = new CharSequence[count];
		for (int i = 0; i < result.actions.size(); i++) {
			items[i] = ((ActionItem) result.actions.get(i)).title;
		}
		if (!result.lastPage) {
			items[count - 2] = context.getString(R.string.load_more);
		}
		items[count - 1] = context.getString(R.string.back);
		// The dialog closes and the flag clears before the choices appear, so picking a retry can
		// start a new load.
		progressDialog.dismiss();
		loading = false;
		// The title is the message as given, even when it is empty.
		new AlertDialog.Builder(context).setTitle(result.message).setIcon(R.drawable.icon)
				.setItems(items, new ModulePageItemClickListener(this, result, context, items)).show();
	}

	public static BaseActivity getActivity(ModulePageView view) {
		return view.activity;
	}

	public static Handler getHandler(ModulePageView view) {
		return view.handler;
	}

	public static Runnable getLoadRunnable(ModulePageView view) {
		return view.loadRunnable;
	}

	public static LoadingDialog getProgressDialog(ModulePageView view) {
		return view.progressDialog;
	}

	public static ActionItem getModule(ModulePageView view) {
		return view.module;
	}

	/** The parameter naming the page, e.g. "&ModuleID=1". */
	public static String getModuleParams(ModulePageView view) {
		return view.module.actionParam;
	}

	public static ModulePage getPageData(ModulePageView view) {
		return view.pageData;
	}

	public static void setPageData(ModulePageView view, ModulePage page) {
		view.pageData = page;
	}

	public static boolean isLoading(ModulePageView view) {
		return view.loading;
	}

	public static void setLoading(ModulePageView view, boolean loading) {
		view.loading = loading;
	}

	public static View getContentLayout(ModulePageView view) {
		return view.contentLayout;
	}

	public static ModulePageLayout getRenderer(ModulePageView view) {
		return view.renderer;
	}

	public static WebView getWebView(ModulePageView view) {
		return view.webView;
	}
}
