/*
 * Tests HttpClient.request against the local ContentServer through two test routes. /test/Echo
 * returns a StatusInfo built from the request itself, so each assertion on ApiResult shows what
 * arrived on the server: the method, the decoded Name parameter and the path. /test/Fail throws on
 * the server, and a path with no route gives a 404; both show how HTTP errors come back as
 * ApiException. setUp runs before each test, so the routes are always in place.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpClientTest {
	private Context context;
	private String base;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// Every test URL is built on this base, so requests reach the local server rather than a
		// configured host.
		base = AppConfig.getBaseUrl(context, "");
		ContentServer server = ContentServer.start();
		// StatusInfo made from the request: its method and Name; Fail fails it.
		server.route("/test/Echo", r -> new JSONObject().put("StatusInfo", new JSONObject()
				.put("Code", r.param("Fail") == null ? 0 : 7).put("Message", r.method + " " + r.param("Name"))
				.put("Title", r.path).put("Actions", new JSONArray().put(new JSONObject().put("Title", "Login")))));
		server.route("/test/Fail", r -> {
			throw new IllegalStateException("broken " + r.param("Id"));
		});
	}

	@Test
	public void getEncodesTheUrlAndParsesStatusInfo() throws Exception {
		// The query has a raw space and the lowercase key name, while the route reads Name. The
		// expected message is still "GET a b", so the request reached the server encoded and the
		// parameter was found.
		ApiResult result = new ApiResult(HttpClient.request(context, base + "/test/Echo.ashx?name=a b&x=1", 0, true, false));
		assertTrue(result.success);
		assertEquals("GET a b", result.message);
		assertEquals("/test/Echo", result.name);
		assertEquals("Login", ((ActionItem) result.actions.get(0)).title);
		assertTrue(result.lastPage);
	}

	@Test
	public void postSendsTheQueryAsForm() throws Exception {
		// The value is encoded before it is placed in the URL, so the & inside it stays part of
		// Name instead of splitting the query. Fail=1 makes the echo answer code 7.
		String url = base + "/test/Echo.ashx?Name=" + URLEncoder.encode("张三&李四", "UTF-8") + "&Fail=1";
		ApiResult result = new ApiResult(HttpClient.request(context, url, 1, false, true));
		assertFalse(result.success);
		assertEquals("POST 张三&李四", result.message);
	}

	@Test
	public void httpErrorsThrowApiException() throws Exception {
		try {
			// The route's exception becomes a 500 whose text is the exception's message, so the
			// ApiException reads "500 broken 9".
			HttpClient.request(context, base + "/test/Fail.ashx?Id=9", 0, false, true);
			fail();
		} catch (ApiException e) {
			assertEquals("500 broken 9", e.getMessage());
		}
		try {
			// No route is registered for this path, so only the status prefix is checked.
			HttpClient.request(context, base + "/test/None.ashx", 0, false, true);
			fail();
		} catch (ApiException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("404"));
		}
	}
}
