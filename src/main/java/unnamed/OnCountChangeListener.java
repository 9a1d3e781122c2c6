package unnamed;

/**
 * Told of each new count a MyRange picker is set to.
 */
public interface OnCountChangeListener {
	/**
	 * Receives the picker's new count each time it changes.
	 */
	public void onCountChange(int count);
}
