/*
 * Robolectric tests check that AppConfig builds request URLs against a local ContentServer and
 * that the common query parameters reach it unchanged. Tests set static fields on AppConfig and
 * MyApplication, so tearDown resets them after each test to keep values from leaking into the
 * next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import cn.ralrotra.client2226678.MyApplication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppConfigTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@After
	public void tearDown() {
		AppConfig.loginString = "";
		AppConfig.location = null;
		MyApplication.sessionId = "";
		MyApplication.userId = 0;
	}

	@Test
	public void urlReachesTheServerWithTheCommonParams() throws Exception {
		// The route replies with the request's own parameters as JSON, so the test can read
		// exactly what arrived.
		ContentServer.start().route("/test/Params", r -> new JSONObject(r.params));
		// The space and ampersand check that the login string survives as one parameter.
		AppConfig.loginString = "L 1&2";
		AppConfig.location = "31.2,121.5";
		MyApplication.sessionId = "S9";
		MyApplication.userId = 42;
		String url = AppConfig.getBaseUrl(context, "") + "/test/Params." + AppConfig.pageExtension + "?ZID=0"
				+ AppConfig.getCommonParams(context);
		// Only the 46-character prefix is compared: base URL, the ashx extension, and the '&' that
		// starts the common params.
		assertEquals("http://127.0.0.1:18226/test/Params.ashx?ZID=0&", url.substring(0, 46));
		JSONObject params = new JSONObject(HttpClient.request(context, url, 0, false, false));
		assertEquals(context.getPackageName(), params.getString("AppID"));
		assertEquals(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName, params.getString("Ver"));
		assertEquals("L 1&2", params.getString("LoginStr"));
		assertEquals("S9", params.getString("SessionID"));
		assertEquals("42", params.getString("UserID"));
		assertEquals("31.2,121.5", params.getString("Location"));
	}

	@Test
	public void anActionsOwnDomainReplacesTheServer() {
		// An empty domain falls back to the local server, while a non-empty one replaces it.
		assertEquals("http://127.0.0.1:18226", AppConfig.getBaseUrl(context, ""));
		assertEquals("http://shop.example", AppConfig.getBaseUrl(context, "http://shop.example"));
	}
}
