/*
 * Hosts a web page screen configured by a serialized WebModeInfo from the intent. onCreate applies
 * full-screen or titled mode and the requested orientation, inflates the webmode layout, attaches
 * a touch listener, creates a loading dialog and starts an AdLoaderRunnable on a new thread. The
 * web view, toolbar buttons, loading and ready flags, page index, preferences and file-chooser
 * callback live in fields that helper classes reach through static get/set pairs. Resume and pause
 * drive analytics, BACK walks web history, and onActivityResult routes results from a child screen
 * and from a file picker.
 */
package cn.ralrotra.client2226678;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.analytics.NdAnalytics;

import java.util.ArrayList;
import java.util.Stack;
import java.util.concurrent.CountDownLatch;

import unnamed.AdLoaderRunnable;
import unnamed.AdvInfo;
import unnamed.CancelResultListener;
import unnamed.ExitClickListener;
import unnamed.HideAnimationRunnable;
import unnamed.HtmlTouchListener;
import unnamed.ImageUrlBuilder;
import unnamed.LoadingDialog;
import unnamed.PreferencesWrapper;
import unnamed.WebModeInfo;

public class HtmlModeActivity extends Activity {
	public String url;
	public String title;
	public String currentTitle = "";
	/**
	 * Not assigned in this class; onKeyDown and onActivityResult call it directly, so it must be
	 * set before BACK is pressed or a reload result arrives.
	 */
	public WebView webView;

	public Stack history = new Stack();
	/**
	 * Bound to the thread that constructs the activity, the main thread for a normal launch.
	 */
	public Handler handler = new Handler();
	public WebModeInfo webModeInfo;
	public AdvInfo advInfo;

	private LinearLayout bottomBar;
	private ImageView btnBack;
	private ImageView btnForward;
	private ImageView btnRefresh;
	private ImageView btnStop;
	private ImageView btnHome;
	private ImageView btnMenu;

	/**
	 * Display height in pixels minus 70, computed once in onCreate; an 800-pixel-high display
	 * gives 730.
	 */
	private int contentHeight;
	/**
	 * isLoading, isReady and isClosing start false in the constructor and change only through the
	 * static setters below.
	 */
	private boolean isLoading;
	private boolean isReady;
	private boolean isClosing;

	private LinearLayout rootLayout;

	private LoadingDialog loadingDialog;
	private PreferencesWrapper preferences;

	/**
	 * Created once in the constructor, so getTimeoutTask returns the same instance on every call.
	 */
	private Runnable timeoutTask;

	public static CountDownLatch getReadyLatch() {
		return readyLatch;
	}

	/**
	 * Static with a count of 1 and shared by every instance in the process; a CountDownLatch
	 * cannot be reset, so once counted down it stays open for later instances too.
	 */
	private static CountDownLatch readyLatch = new CountDownLatch(1);

	/**
	 * Starts at 0 and changes only through setPageIndex.
	 */
	private int pageIndex;

	public HtmlModeActivity() {
		new Stack();
		new ArrayList();
		new StringBuilder();

		isLoading = false;
		isReady = false;
		isClosing = false;

		// Built here rather than in onCreate, so the task exists as soon as the activity object
		// does.
		timeoutTask = new HideAnimationRunnable(this);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MyApplication.instance.addActivity(this);

		// Statistics are set up here, before any onResume reports to them.
		if (getString(R.string.TongJi).equals("2"))
			ImageUrlBuilder.initStatistics(this);

		Intent intent = getIntent();
		// Both extras are cast from serializable values. A missing WebModeInfo leaves webModeInfo
		// null and the fullScreen read below throws; advInfo may be null and is only stored.
		webModeInfo = (WebModeInfo) intent
				.getSerializableExtra("WebModeInfo");
		advInfo = (AdvInfo) intent.getSerializableExtra("advInfo");

		DisplayMetrics dm = getResources().getDisplayMetrics();
		contentHeight = dm.heightPixels - 70;

		if (webModeInfo.fullScreen) {
			// requestWindowFeature must come before setContentView, which is why all window setup
			// is done before the layout is inflated below.
			requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			// LAYOUT_NO_LIMITS lets the window extend past the screen decorations.
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		} else {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			setTitle(R.string.title_html_mode);
		}
		// Landscape wins when both flags are set; with neither set, the orientation is left to the
		// system.
		if (webModeInfo.landscape)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else if (webModeInfo.portrait)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.webmode);

		rootLayout = (LinearLayout) findViewById(R.id.RootLayout_BroadcastMode);
		rootLayout.setOnTouchListener(new HtmlTouchListener(this));

		loadingDialog = LoadingDialog.create(this);

		// Ads load on their own thread, started only after the layout and the loading dialog
		// exist.
		new Thread(new AdLoaderRunnable(this)).start();

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (getString(R.string.TongJi).equals("1"))
			NdAnalytics.onStopSession(this);
		else if (getString(R.string.TongJi).equals("2"))
			ImageUrlBuilder.onStatisticsPause(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
		}
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			if (getString(R.string.TongJi).equals("1"))
				NdAnalytics.onStartSession(this);
			else if (getString(R.string.TongJi).equals("2"))
				ImageUrlBuilder.onStatisticsResume(this);

			// In titled mode the title is set on the parent activity as the app name, a dash and
			// currentTitle, parsed as HTML. getParent() is null when this activity is not
			// embedded, and the resulting exception, like any other in this block, is dropped by
			// the empty catch.
			if (!webModeInfo.fullScreen)
				getParent().setTitle(
						Html.fromHtml(getString(R.string.app_name) + '-'
								+ currentTitle));
			else {
				requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
				getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		} catch (Exception exception) {
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		boolean handled;
		// BACK goes back through web history first and asks to confirm exit only
		// at the first page.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
				handled = true;
			} else {
				new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher)
						.setTitle(R.string.alert_dialog_two_buttons_title)
						.setMessage(R.string.html_alert_dialog_exit_message)
						.setPositiveButton(R.string.alert_dialog_ok,
								new ExitClickListener(this))
						.setNegativeButton(R.string.alert_dialog_cancel,
								new CancelResultListener(this)).show();
				handled = false;
			}
		} else {
			// Keys other than BACK get the default Activity handling.
			handled = super.onKeyDown(keyCode, keyEvent);
		}
		return handled;
	}

	private ValueCallback filePathCallback;

	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Request code 60234 carries a child screen's result code. 7 brings main to the front and
		// reuses its instance (CLEAR_TOP with SINGLE_TOP); 8 clears up to main without SINGLE_TOP
		// and adds a RELOAD extra; 1 finishes this screen; 2 reloads the web view; 6 finishes with
		// result 2. Any other result code does nothing.
		switch (requestCode) {
		case 60234:
			switch (resultCode) {
			case 7:
				Intent mainIntent = new Intent(this, main.class);
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(mainIntent);

				break;

			case 8:
				Intent reloadIntent = new Intent(this, main.class);
				reloadIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				reloadIntent.putExtra("RELOAD", true);
				startActivity(reloadIntent);

				break;

			case 1:
				finish();
				break;

			case 2:
				webView.reload();
				break;

			case 6:
				setResult(2);
				finish();
				break;

			}
			break;

		case 1:
			// Request code 1 completes a pending file-chooser callback: it passes the picked URI
			// when the result is RESULT_OK with data, and null otherwise. Clearing the field
			// afterwards delivers each callback at most once.
			if (filePathCallback != null) {
				Uri uri = null;

				if (intent != null && resultCode == Activity.RESULT_OK) {
					uri = intent.getData();
				}

				filePathCallback.onReceiveValue(uri);
				filePathCallback = null;
			}
			break;
		}
	}

	public static ImageView getBtnHome(HtmlModeActivity activity) {
		return activity.btnHome;
	}

	public static ImageView setBtnHome(HtmlModeActivity activity,
			ImageView home) {
		activity.btnHome = home;
		return activity.btnHome;
	}

	public static ImageView getBtnBack(HtmlModeActivity activity) {
		return activity.btnBack;
	}

	public static ImageView setBtnBack(HtmlModeActivity activity,
			ImageView back) {
		activity.btnBack = back;
		return activity.btnBack;
	}

	public static ImageView getBtnForward(HtmlModeActivity activity) {
		return activity.btnForward;
	}

	public static ImageView setBtnForward(HtmlModeActivity activity,
			ImageView forward) {
		activity.btnForward = forward;
		return activity.btnForward;
	}

	public static ImageView getBtnRefresh(HtmlModeActivity activity) {
		return activity.btnRefresh;
	}

	public static ImageView setBtnRefresh(HtmlModeActivity activity,
			ImageView refresh) {
		activity.btnRefresh = refresh;
		return activity.btnRefresh;
	}

	public static ImageView getBtnStop(HtmlModeActivity activity) {
		return activity.btnStop;
	}

	public static ImageView setBtnStop(HtmlModeActivity activity,
			ImageView stop) {
		activity.btnStop = stop;
		return activity.btnStop;
	}

	public static ImageView getBtnMenu(HtmlModeActivity activity) {
		return activity.btnMenu;
	}

	public static ImageView setBtnMenu(HtmlModeActivity activity,
			ImageView menu) {
		activity.btnMenu = menu;
		return activity.btnMenu;
	}

	/**
	 * Null before onCreate, which creates the dialog.
	 */
	public static LoadingDialog getLoadingDialog(HtmlModeActivity activity) {
		return activity.loadingDialog;
	}

	/**
	 * Null until setSettings is called; nothing in this class assigns it otherwise.
	 */
	public static PreferencesWrapper getSettings(HtmlModeActivity activity) {

		return activity.preferences;
	}

	public static PreferencesWrapper setSettings(HtmlModeActivity activity,
			PreferencesWrapper wrapper) {
		activity.preferences = wrapper;
		return activity.preferences;
	}

	public static Runnable getTimeoutTask(HtmlModeActivity activity) {
		return activity.timeoutTask;
	}

	public static boolean isReady(HtmlModeActivity activity) {
		return activity.isReady;
	}

	public static boolean setReady(HtmlModeActivity activity, boolean flag) {
		activity.isReady = flag;
		return activity.isReady;
	}

	public static boolean isLoading(HtmlModeActivity activity) {
		return activity.isLoading;
	}

	public static boolean setLoading(HtmlModeActivity activity, boolean flag) {
		activity.isLoading = flag;
		return activity.isLoading;
	}

	public static LinearLayout getRootLayout(HtmlModeActivity activity) {
		return activity.rootLayout;
	}

	public static int getPageIndex(HtmlModeActivity activity) {
		return activity.pageIndex;
	}

	public static int setPageIndex(HtmlModeActivity activity, int index) {
		activity.pageIndex = index;
		return activity.pageIndex;
	}

	public static int getContentHeight(HtmlModeActivity activity) {
		return activity.contentHeight;
	}

	/**
	 * Null until setBottomBar is called.
	 */
	public static LinearLayout getBottomBar(HtmlModeActivity activity) {
		return activity.bottomBar;
	}

	public static LinearLayout setBottomBar(HtmlModeActivity activity,
                                            LinearLayout layout) {
		activity.bottomBar = layout;
		return activity.bottomBar;
	}

	public static boolean isClosing(HtmlModeActivity activity) {
		return activity.isClosing;
	}

	public static boolean markClosing(HtmlModeActivity activity, boolean flag) {
		activity.isClosing = true;
		return true;
	}

	/**
	 * Holds the callback from setFilePathCallback until onActivityResult delivers and clears it.
	 */
	public static ValueCallback getFilePathCallback(HtmlModeActivity activity) {
		return activity.filePathCallback;
	}

	public static ValueCallback setFilePathCallback(HtmlModeActivity activity, ValueCallback callback) {
		activity.filePathCallback = callback;
		return activity.filePathCallback;
	}

}
