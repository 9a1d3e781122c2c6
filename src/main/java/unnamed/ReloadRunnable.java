/*
 * Runs the action carried in a request result, passing the requesting thread's activity and inner
 * item to ActionLauncher.
 */
package unnamed;

/**
 * 执行返回结果中的操作
 */
final class ReloadRunnable implements Runnable {
	private ActionRequestThread owner;
	private ActionResult item;
	
	ReloadRunnable(ActionRequestThread thread, ActionResult result) {
		owner = thread; 
		item = result;
	}
	
	@Override
	public final void run()
	{
		ActionLauncher.startAction(owner.activity, item.action, owner.innerItem);
	}
}
