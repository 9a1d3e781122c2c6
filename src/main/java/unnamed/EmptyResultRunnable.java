package unnamed;

/**
 * Shows the server's message for an action result that offers no action.
 */
final class EmptyResultRunnable implements Runnable {
    private ActionRequestThread owner;
    private ActionResult result;

    EmptyResultRunnable(ActionRequestThread thread, ActionResult result) {
        owner = thread;
        this.result = result;
    }

    @Override
    public final void run() {
        // PostMessageRunnable is run directly, not posted, so this must already run on the UI
        // thread.
        new PostMessageRunnable(result.status, owner.activity, result.status.message).run();
    }
}
