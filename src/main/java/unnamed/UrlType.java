package unnamed;

/**
 * What a link in a page asks for; ACTIONGROUP opens a group of actions by its number.
 */
public enum UrlType {
	/**
	 * The only constant, so a UrlType is ACTIONGROUP or null.
	 */
	ACTIONGROUP
}
