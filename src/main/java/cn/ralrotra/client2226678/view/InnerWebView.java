/*
 * Hosts a WebView that loads one address built from an action, with back, forward and reload
 * buttons and floating controls. init must run before anything else. It finds the views, attaches
 * the listeners and the WebView clients, and turns on JavaScript, DOM storage and built-in zoom.
 * It then registers a title action and a result handler with the activity and, as its last step,
 * loads the address. Each listener and client receives this view, and the public fields stay open
 * to them.
 */
package cn.ralrotra.client2226678.view;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Stack;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;
import unnamed.ActionItem;
import unnamed.InnerWebViewActivityResultHandler;
import unnamed.InnerWebViewBackClickListener;
import unnamed.InnerWebViewChromeClient;
import unnamed.InnerWebViewClient;
import unnamed.InnerWebViewDragListener;
import unnamed.InnerWebViewForwardClickListener;
import unnamed.InnerWebViewNavTouchListener;
import unnamed.InnerWebViewReloadClickListener;
import unnamed.InnerWebViewTitleAction;
import unnamed.InnerWebViewTouchListener;
import unnamed.WebDownloadListener;

/**
 * The in-app browser for an action's web address (its SourceID with its parameters): back,
 * forward and reload in a toolbar or, while reading (view type other than 1), as floating
 * buttons; the page's title on the screen; the visited pages kept; files picked for the page.
 */
public class InnerWebView extends LinearLayout {
	public BaseActivity context;
	public WebView webView;
	public View toolbar;
	public View menu;
	public View goback;
	public ImageView forward;
	public String OrgTitle = "";
	public Stack historyback = new Stack();
	public Stack historyforward = new Stack();
	/**
	 * Bound to the looper of the thread that constructs the view.
	 */
	public Handler mHandler = new Handler();
	public ValueCallback<Uri> mUploadMessage;
	public int screenHeight;
	public int webviewtool_y;
	public float x1;
	public float x2;
	public boolean canscroll;
	public boolean change;

	public InnerWebView(Context context) {
		super(context);
		inflate(context, R.layout.inner_web_view, this);
	}

	public final void init(BaseActivity activity, ActionItem item) {
		context = activity;
		screenHeight = activity.screenHeight;
		webView = (WebView) findViewById(R.id.inner_web);
		toolbar = findViewById(R.id.inner_toolbar);
		menu = findViewById(R.id.inner_menu);
		goback = findViewById(R.id.inner_goback);
		forward = (ImageView) findViewById(R.id.inner_forward);
		findViewById(R.id.inner_back).setOnClickListener(new InnerWebViewBackClickListener(this));
		forward.setOnClickListener(new InnerWebViewForwardClickListener(this));
		findViewById(R.id.inner_reload).setOnClickListener(new InnerWebViewReloadClickListener(this));
		// The floating controls get touch listeners of their own, separate from the toolbar's
		// click listeners.
		goback.setOnTouchListener(new InnerWebViewNavTouchListener(this));
		menu.setOnTouchListener(new InnerWebViewDragListener(this, item));
		webView.setOnTouchListener(new InnerWebViewTouchListener(this, item));
		// All settings are applied before the loadUrl at the end of init, so the first page
		// already uses them.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setWebViewClient(new InnerWebViewClient(this));
		webView.setWebChromeClient(new InnerWebViewChromeClient(this, new WebChromeClient()));
		// Downloads that the page starts are handed to WebDownloadListener.
		webView.setDownloadListener(new WebDownloadListener(this));
		activity.registerCallback(new InnerWebViewTitleAction(this));
		activity.registerCallback(new InnerWebViewActivityResultHandler(this));
		// sourceId and actionParam are joined directly with no separator added, so any "?" or "&"
		// must already be in one of them.
		webView.loadUrl(item.sourceId + item.actionParam);
	}
}
