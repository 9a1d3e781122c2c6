package unnamed;

/**
 * The server answered a request with an HTTP error; the message is its status and answer text.
 */
public final class ApiException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Callers show the message text as is.
	 */
	public ApiException(String message) {
		super(message);
	}
}
