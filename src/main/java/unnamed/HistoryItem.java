package unnamed;

/**
 * One entry of a page's history: a URL, or (isHtml) the HTML shown.
 */
public final class HistoryItem {
	public final String value;
	public final boolean isHtml;

	public HistoryItem(String value, boolean isHtml, boolean fromWeb) {
		this.value = value;
		this.isHtml = isHtml;
	}
}
