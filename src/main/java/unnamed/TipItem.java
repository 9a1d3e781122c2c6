package unnamed;

/**
 * The row at the end of a list that loads more of it when tapped.
 */
public final class TipItem {
	/**
	 * Adapters tell this row from entries by its type, not its text.
	 */
	public final String text;

	public TipItem(String text) {
		this.text = text;
	}
}
