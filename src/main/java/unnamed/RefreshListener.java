package unnamed;

/**
 * Shows a view's held state again each time its activity comes back to the front.
 */
public interface RefreshListener {
	/**
	 * Unlike onReload, this makes no server request.
	 */
	public void onRefresh();
}
