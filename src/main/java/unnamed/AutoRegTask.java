/*
 * StartupTask posts this when no login string is saved and a configured resource string is
 * non-empty. It starts a RegisterTask for the owner's activity and logs before and after the call.
 */
package unnamed;

final class AutoRegTask
	implements Runnable
{
	private StartupTask owner;

	AutoRegTask(StartupTask startupTask) {
		this.owner = startupTask;
	}

	public final void run() {
		ImageUrlBuilder.logDebug("ZhuiDebug",
		"StartUpMonitor:AutoReg_Start");
		new RegisterTask(this.owner.activity).execute();
		ImageUrlBuilder.logDebug("ZhuiDebug", "StartUpMonitor:AutoReg_End");
	}
}
