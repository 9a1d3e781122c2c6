package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * How the app shows its home page: type 0 native screens, 1 an HTML page, 2 a page of the bundled
 * www assets; with the page's URL and how the window shows it.
 */
public final class WebModeInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public final int type;
	public final String url;
	public final boolean fullScreen;
	public final boolean landscape;
	public final boolean portrait;
	public final boolean showNav;

	public WebModeInfo(JSONObject o) {
		// Missing fields give type 0 (native screens), an empty URL and false for every window
		// flag.
		type = o.optInt("Type");
		url = o.optString("Url");
		fullScreen = o.optBoolean("FullScreen");
		landscape = o.optBoolean("Landscape");
		portrait = o.optBoolean("Portrait");
		showNav = o.optBoolean("ShowNav");
	}
}
