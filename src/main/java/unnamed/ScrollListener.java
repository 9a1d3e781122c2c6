package unnamed;

/**
 * Told of a horizontal fling over a LayoutRelative.
 */
public interface ScrollListener {
	/**
	 * Called once per fling; toRight is true for a rightward fling.
	 */
	public void onSlide(boolean toRight);
}
