package unnamed;

/**
 * What a link in a page means: loaded by the web view itself, or of a type with a value.
 */
public final class UrlResult {
	/**
	 * All fields start false or null; nothing here sets them.
	 */
	public boolean loadInWebView;
	public UrlType type;
	public String value;
}
