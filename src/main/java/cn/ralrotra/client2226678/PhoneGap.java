/*
 * Shows the page given by the "url" extra in a WebView with scripts, DOM storage and file access
 * on. When an ad is supplied, the ad overlay is shown and this activity is posted as its timeout.
 * The static readyLatch has a count of one and is made once per process. It opens when the ad is
 * hidden or when there is no ad, and after that it stays open for any later instance.
 */
package cn.ralrotra.client2226678;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.concurrent.CountDownLatch;

import unnamed.AdvInfo;
import unnamed.PhoneGapHost;
import unnamed.WebModeInfo;

/**
 * The whole app as a page of the bundled www assets (the "url" extra), with the start-up ad over
 * it until it is tapped or its time is up; as a runnable it is that timeout.
 */
public class PhoneGap extends Activity implements Runnable {
	public Handler handler = new Handler();
	public WebView webView;
	private LinearLayout rootLayout;
	/** Released once the ad is gone (or when there is none). */
	private static CountDownLatch readyLatch = new CountDownLatch(1);

	/**
	 * Other code can wait on this until the start-up overlay is gone.
	 */
	public static CountDownLatch getReadyLatch() {
		return readyLatch;
	}

	/**
	 * The activity itself is the Runnable posted as the ad timeout.
	 */
	public static Runnable getTimeoutTask(PhoneGap activity) {
		return activity;
	}

	public static LinearLayout getRootLayout(PhoneGap activity) {
		return activity.rootLayout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		WebModeInfo webModeInfo = (WebModeInfo) getIntent().getSerializableExtra("WebModeInfo");
		AdvInfo advInfo = (AdvInfo) getIntent().getSerializableExtra("advInfo");
		// Window features must be requested before setContentView, which is why this comes first.
		if (webModeInfo.fullScreen) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// When both flags are set, landscape wins.
		if (webModeInfo.landscape)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else if (webModeInfo.portrait)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.webmode);
		findViewById(R.id.html_bottom_bar).setVisibility(View.GONE);
		rootLayout = (LinearLayout) findViewById(R.id.RootLayout_BroadcastMode);
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
		// With no ad, the latch is released at once and the overlay stays as the layout left it.
		if (advInfo == null) {
			readyLatch.countDown();
		} else {
			rootLayout.setBackgroundColor(advInfo.bgColor);
			rootLayout.setVisibility(View.VISIBLE);
			new PhoneGapHost(this, (ImageView) findViewById(R.id.adv_image), advInfo.actions).execute(advInfo.imageUrl);
			// The ad's delay, in milliseconds, before run hides the overlay.
			handler.postDelayed(this, advInfo.delay);
		}
	}

	@Override
	public void run() {
		// This may run more than once, for example on a tap and then on the timeout; counting down
		// an open latch does nothing.
		rootLayout.setVisibility(View.GONE);
		readyLatch.countDown();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the page history first, and only closes the activity when there is
		// none.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
