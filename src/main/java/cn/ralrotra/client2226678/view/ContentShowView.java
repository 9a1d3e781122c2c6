/*
 * Shows an article in a WebView and keeps its pages as two stacks of HistoryItem: historyback,
 * whose top is the page on screen, and historyforward, which holds pages stepped back from. init
 * wires the toolbar, the floating buttons and the WebView clients, then pushes the first page and
 * shows it. back and forward move items between the stacks. refresh runs loadContent on a new
 * thread, which hands its page to showLoaded; showLoaded posts this view so that run trims the
 * history and shows the page on the UI thread. init, back and forward leave CurrentPage one past
 * the size of historyback, while refresh sets it to the size itself.
 */
package cn.ralrotra.client2226678.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.util.Stack;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;
import unnamed.ActionItem;
import unnamed.ActivityResultCallback;
import unnamed.ApiResult;
import unnamed.ContentBackClickListener;
import unnamed.ContentCloseMenuListener;
import unnamed.ContentDialogShowRunnable;
import unnamed.ContentFontSizeMenuListener;
import unnamed.ContentForwardClickListener;
import unnamed.ContentItemClickListener;
import unnamed.ContentLoadRunnable;
import unnamed.ContentNightModeMenuListener;
import unnamed.ContentNoOptimizeMenuListener;
import unnamed.ContentOpenInBrowserListener;
import unnamed.ContentRefreshClickListener;
import unnamed.ContentShareClickListener;
import unnamed.ContentShowChromeClient;
import unnamed.ContentShowDragListener;
import unnamed.ContentShowImgMenuListener;
import unnamed.ContentTouchListener;
import unnamed.ContentWebClient;
import unnamed.HistoryItem;
import unnamed.HtmlPage;
import unnamed.MenuHolder;

/**
 * An article: its pages are loaded one after another (the next page from its action dialog) and
 * kept as history to go back and forward in; shown with the reader's font size, night mode and
 * images settings (preferences "htmlshow"), with a toolbar or, while reading, floating back and
 * menu buttons. As a runnable it shows the page just loaded; it delivers a picked file to the page.
 */
public class ContentShowView extends LinearLayout implements Runnable, ActivityResultCallback {
	public BaseActivity context;
	public ActionItem item;
	public WebView webView;
	public View toolbar;
	public View menu;
	public View goback;
	public Menu mMenu;
	public AlertDialog dialog;
	/**
	 * Filled by init from page.page.orgUrl; when it is empty, webUrl is left null.
	 */
	public String OrgURL = "";
	public String webUrl;
	public Runnable loadContent;
	/** The page loadContent loads next. */
	public int CurrentPage = 2;
	/**
	 * init pushes the first page, so the peek in getHtml has an item to read.
	 */
	public Stack historyback = new Stack();
	public Stack historyforward = new Stack();
	/**
	 * Bound to the thread that constructs the view; showLoaded and showActionDialog post to it
	 * from the loading thread.
	 */
	public Handler handler = new Handler();
	/**
	 * handleResult answers this once and then clears it, so a later result with no pending request
	 * is ignored.
	 */
	public ValueCallback<Uri> mUploadMessage;
	public int screenHeight;
	public int webviewtool_y;
	public boolean canscroll;
	public boolean change;
	/**
	 * showLoaded writes these two fields, then posts this view, and run reads them on the
	 * handler's thread.
	 */
	private HtmlPage loaded;
	private int loadedPage;

	public ContentShowView(Context context) {
		super(context);
		inflate(context, R.layout.content_show, this);
	}

	public final void init(BaseActivity activity, ActionItem item, HtmlPage page) {
		context = activity;
		this.item = item;
		screenHeight = activity.screenHeight;
		webView = (WebView) findViewById(R.id.content_web);
		toolbar = findViewById(R.id.content_toolbar);
		menu = findViewById(R.id.content_menu);
		goback = findViewById(R.id.content_goback);
		findViewById(R.id.content_back).setOnClickListener(new ContentBackClickListener(this));
		findViewById(R.id.content_forward).setOnClickListener(new ContentForwardClickListener(this));
		findViewById(R.id.content_refresh).setOnClickListener(new ContentRefreshClickListener(this));
		// Without a share action, the share button is hidden instead of being left without a
		// listener.
		if (page.page.shareAction != null) {
			findViewById(R.id.content_share).setOnClickListener(new ContentShareClickListener(this, page.page.shareAction, page.page));
		} else {
			findViewById(R.id.content_share).setVisibility(View.GONE);
		}
		goback.setOnTouchListener(new ContentTouchListener(this));
		menu.setOnTouchListener(new ContentShowDragListener(this, item));
		// while reading (view type other than 1) the floating buttons stand in for the toolbar
		webView.setOnTouchListener(new ContentWebClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ContentWebClient(this));
		webView.setWebChromeClient(new ContentShowChromeClient(this, new WebChromeClient()));
		loadContent = new ContentLoadRunnable(this);
		OrgURL = page.page.orgUrl;
		webUrl = OrgURL.equals("") ? null : OrgURL;
		activity.registerCallback(new MenuHolder(this));
		// Registered as the activity's result callback so that handleResult receives the picked
		// files.
		activity.registerCallback(this);
		activity.setHeaderTitle(page.page.title, page.actions);
		// The first page becomes the bottom of the history, and show displays it.
		historyback.push(new HistoryItem(page.page.html, true, false));
		show();
	}

	/** The shown page as HTML, in the reader's font size and colours. */
	public final String getHtml() {
		SharedPreferences settings = context.getSharedPreferences("htmlshow", Activity.MODE_PRIVATE);
		// The default, TextAppearance_Small, maps to 15px below and Medium maps to 18px; any other
		// stored value, such as TextAppearance_Large, maps to 22px.
		int size = settings.getInt("txtSize", android.R.style.TextAppearance_Small);
		boolean night = settings.getBoolean("NightMode", false);
		// The stored body is wrapped with a viewport meta tag and a style block; night mode adds a
		// dark background and grey text, and images are capped at the page width.
		return "<html><head><meta name=\"viewport\" content=\"width=device-width\"/><style>body{font-size:"
				+ (size == android.R.style.TextAppearance_Small ? 15 : size == android.R.style.TextAppearance_Medium ? 18 : 22)
				+ "px;" + (night ? "background:#111;color:#999;" : "") + "}img{max-width:100%}</style></head><body>"
				+ ((HistoryItem) historyback.peek()).value + "</body></html>";
	}

	private void show() {
		// Network images are blocked on every show, including after back and forward.
		webView.getSettings().setBlockNetworkImage(true);
		webView.loadDataWithBaseURL(null, getHtml(), "text/html", "utf-8", null);
		// Forward is enabled only while historyforward holds a page.
		findViewById(R.id.content_forward).setEnabled(!historyforward.isEmpty());
	}

	public final void back() {
		// Expects at least two pages in historyback, because show peeks the new top after the pop.
		// For example, with 3 pages the pop leaves 2 and CurrentPage becomes 3.
		historyforward.push(historyback.pop());
		CurrentPage = historyback.size() + 1;
		show();
	}

	public final void forward() {
		// Does nothing when there is no page to go forward to.
		if (!historyforward.isEmpty()) {
			historyback.push(historyforward.pop());
			CurrentPage = historyback.size() + 1;
			show();
		}
	}

	/** Loads the shown page again. */
	public final void refresh() {
		// The size, not size + 1, so the page on screen is loaded again; for example, with three
		// pages read CurrentPage becomes 3.
		CurrentPage = historyback.size();
		new Thread(loadContent).start();
	}

	/** Shows the page loadContent loaded (on the UI thread): page 1 starts the history afresh. */
	@Override
	public final void run() {
		// Drops the loaded page's old copy and every page after it. For example, with four pages
		// and loadedPage 2, three pops leave one page; with loadedPage 1 the stack is emptied.
		while (historyback.size() >= loadedPage) {
			historyback.pop();
		}
		// A new load ends any forward history.
		historyforward.clear();
		historyback.push(new HistoryItem(loaded.page.html, true, false));
		CurrentPage = loadedPage + 1;
		show();
	}

	/** Called from loadContent's thread with the page it loaded. */
	public final void showLoaded(HtmlPage page, int number) {
		loaded = page;
		loadedPage = number;
		// A second showLoaded before this post has run overwrites loaded and loadedPage, so only
		// the later page is shown.
		handler.post(this);
	}

	/** The page's actions to choose from, then the next page unless this is the last, then back. */
	public final void showActionDialog(Context context, ApiResult result) {
		// Room for each action, then "load more" unless this is the last page, then "back". For
		// example, 3 actions on a page that is not the last give 5 items, with load more at index
		// 3 and back at 4.
		CharSequence[] items = new CharSequence[result.actions.size() + (result.lastPage ? 1 : 2)];
		for (int i = 0; i < result.actions.size(); i++) {
			items[i] = ((ActionItem) result.actions.get(i)).title;
		}
		if (!result.lastPage) {
			items[items.length - 2] = context.getString(R.string.load_more);
		}
		items[items.length - 1] = context.getString(R.string.back);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// An empty message falls back to the result's name as the title.
		builder.setTitle(result.message.equals("") ? result.name : result.message);
		builder.setIcon(R.drawable.icon);
		builder.setItems(items, new ContentItemClickListener(this, result, context, items));
		// The dialog is shown through the handler, so this method may be called from the loading
		// thread.
		handler.post(new ContentDialogShowRunnable(this, builder));
	}

	public final void dismissDialog() {
		// Expects dialog to have been assigned already; nothing in this class assigns it.
		dialog.dismiss();
	}

	public final void reloadMenu(boolean browser) {
		SharedPreferences settings = context.getSharedPreferences("htmlshow", Activity.MODE_PRIVATE);
		// The menu is rebuilt from scratch so that each label follows the current preferences;
		// mMenu must already be set.
		mMenu.clear();
		mMenu.add(R.string.fontsize_menu).setOnMenuItemClickListener(new ContentFontSizeMenuListener(this));
		mMenu.add(settings.getBoolean("NightMode", false) ? R.string.menu_disablenightmode : R.string.menu_enablenightmode)
				.setOnMenuItemClickListener(new ContentNightModeMenuListener(this));
		// NoOptimize defaults to 0 and ShowImg to 1, so with no stored values these items offer
		// menu_nooptimize and menu_disableshowimg.
		mMenu.add(settings.getInt("NoOptimize", 0) == 0 ? R.string.menu_nooptimize : R.string.menu_clearnooptimize)
				.setOnMenuItemClickListener(new ContentNoOptimizeMenuListener(this));
		mMenu.add(settings.getInt("ShowImg", 1) == 0 ? R.string.menu_enableshowimg : R.string.menu_disableshowimg)
				.setOnMenuItemClickListener(new ContentShowImgMenuListener(this));
		// The open-in-browser item is added only when the caller passes true.
		if (browser) {
			mMenu.add(R.string.openbrowseropen_lable).setOnMenuItemClickListener(new ContentOpenInBrowserListener(this));
		}
		mMenu.add(R.string.close).setOnMenuItemClickListener(new ContentCloseMenuListener(this));
	}

	/** The file picked for the page's file input (request code 1). */
	@Override
	public final void handleResult(int requestCode, int resultCode, Intent intent) {
		// Other request codes, and results with no pending upload, are ignored.
		if (requestCode == 1 && mUploadMessage != null) {
			// A cancelled pick or a missing intent still answers the callback, with null.
			mUploadMessage.onReceiveValue(intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData());
			mUploadMessage = null;
		}
	}
}
