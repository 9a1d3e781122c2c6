package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import cn.ralrotra.client2226678.MyApplication;
import cn.ralrotra.client2226678.R;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Where the content server is and what every request to it carries.
 */
public final class AppConfig {
	/** Extension of the server's handler URLs, e.g. /content/ZIDList.ashx. */
	public static final String pageExtension = "ashx";
	/** Signed with the app's certificate into the content list's softsign. */
	public static final String appKey = "2226678";
	/** Login string of the account in use, "" when none. */
	public static String loginString = "";
	/** Last known "latitude,longitude", null until a location is known. */
	public static String location;
	/** Categories of the last loaded home page. */
	public static ArrayList categories;

	/** The action's own domain when it has one, else the server_url resource. */
	public static String getBaseUrl(Context context, String domain) {
		// A null or empty domain both fall back to the resource.
		return domain == null || domain.equals("") ? context.getString(R.string.server_url) : domain;
	}

	/** "&name=value" pairs of the app, device, version, login, session and location. */
	public static String getCommonParams(Context context) {
		String version;
		try {
			// The app's own package is installed while it runs, so this lookup failing is treated
			// as a broken state, not a recoverable error.
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		// Every pair starts with "&", so the string is appended after an existing "?…". Location
		// is left out until one is known.
		return "&AppID=" + encode(context.getPackageName()) + "&Ver=" + encode(version)
				+ "&Device=" + encode(Build.MODEL)
				+ "&DeviceID=" + encode(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID))
				+ "&LoginStr=" + encode(loginString) + "&SessionID=" + encode(MyApplication.sessionId)
				+ "&UserID=" + MyApplication.userId + (location == null ? "" : "&Location=" + encode(location));
	}

	private static String encode(String value) {
		// null becomes "", so the key is sent empty rather than with the text "null".
		return value == null ? "" : URLEncoder.encode(value);
	}
}
