package unnamed;

/**
 * Reloads a view's data from the server when the activity's refresh button is pressed.
 */
public interface RefreshCallback {
	/**
	 * Unlike onRefresh, this asks the server again.
	 */
	public void onReload();
}
