package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.net.URLEncoder;

/**
 * Records on the server (/utility/PageVisit) that a web page of the given type (0: a page of a
 * web view) finished loading, off the UI thread; the server answers the page's visit count.
 */
public final class PageFetchTask extends AsyncTask<Object, Object, String> {
	/**
	 * Each task records one page; the fields are only read while it runs.
	 */
	private Context context;
	private String url;
	private int type;

	public PageFetchTask(Context context, String url, int type) {
		this.context = context;
		this.url = url;
		this.type = type;
	}

	/**
	 * An AsyncTask can be executed only once, so a second call throws.
	 */
	public final void startTask(Object... params) {
		execute(params);
	}

	@Override
	protected final String doInBackground(Object... params) {
		try {
			// The URL is encoded so that its own ? and & cannot split the query.
			return HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/utility/PageVisit."
					+ AppConfig.pageExtension + "?Url=" + URLEncoder.encode(url, "UTF-8") + "&Type=" + type
					+ AppConfig.getCommonParams(context), 0, false, true);
		} catch (Exception e) {
			// A failure's message takes the answer's place and is only logged.
			return e.getMessage();
		}
	}

	@Override
	protected final void onPostExecute(String answer) {
		ImageUrlBuilder.logDebug("ZhuiDebug", "PageVisit " + url + ": " + answer);
	}
}
