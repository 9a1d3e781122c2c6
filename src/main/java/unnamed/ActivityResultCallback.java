package unnamed;

/**
 * A result callback registered on BaseActivity; the same job as ActivityResultListener.
 */
public interface ActivityResultCallback extends ActivityResultListener {
}
