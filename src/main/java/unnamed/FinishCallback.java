package unnamed;

/**
 * Told when the activity it is registered on finishes.
 */
public interface FinishCallback {
	public void onFinish();
}
