package cn.ralrotra.client2226678;

import android.app.Activity;
import android.app.Application;

import com.baidu.mapapi.BMapManager;

import java.util.ArrayList;

import wechat.WeChatApi;

/**
 * The application: keeps its open activities so they can all be closed, the logged-in user, the
 * WeChat handle and the map manager.
 */
public class MyApplication extends Application {
	/**
	 * Set in onCreate and null before it runs.
	 */
	public static MyApplication instance;
	public static boolean webMode;
	public static boolean loggedIn;
	public static String sessionId = "";
	public static long userId;
	public static String userName = "";
	public static String token = "";
	public static final int listTypeOne = 1;
	public static final int listTypeTwo = 2;
	public static WeChatApi wxApi;

	public BMapManager mapManager;
	public String mapKey;
	public boolean permissionGranted = true;
	/**
	 * Holds every added activity until clearAll finishes them.
	 */
	private final ArrayList<Activity> activities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		mapKey = getString(R.string.map_key);
		wxApi = new WeChatApi(this, "");
		android.webkit.CookieSyncManager.createInstance(this);
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/** Closes every activity that was added. */
	public void clearAll() {
		for (Activity activity : activities) {
			activity.finish();
		}
		// Emptied after finishing, so the list keeps no finished activities.
		activities.clear();
	}

	/** Forgets the logged-in user and closes every activity, so the next start begins afresh. */
	public void refresh() {
		// Puts every static user field back to its starting value before the activities close.
		loggedIn = false;
		sessionId = "";
		userId = 0;
		userName = "";
		token = "";
		clearAll();
	}
}
