/*
 * Reads the saved login string from the "login" preferences. It then either starts the service and
 * counts down the shared latch, or posts a registration dialog or an automatic registration. After
 * that it waits on the latch and loads startup content only if a login string is set. Any
 * exception clears the loading state and posts an error dialog.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client2226678.main;

public final class StartupTask
  implements Runnable
{
  final main activity;

  public StartupTask(main activity)
  {
    this.activity = activity;
  }

  public final void run() {
    try {
      ImageUrlBuilder.logDebug("ZhuiDebug", "StartUpMonitor:ReadyLoadContent_First");

      main.getHandler(this.activity).post(new ShowLoadingTextTask(this));

      SharedPreferences settings = this.activity.getSharedPreferences("login", Context.MODE_PRIVATE);

      main.setSettings(this.activity, new PreferencesWrapper(settings));

      String loginstr = main.getSettings(this.activity).getString("loginstr");
      AppConfig.loginString = loginstr;
      // A saved string while not logged in sets the logged-in flag. A saved string while already
      // logged in reaches the last branch, which does the same steps without setting the flag.
      if ((!loginstr.equals("")) && (!main.loggedIn)) {
        ImageUrlBuilder.log("has reg");

        main.loggedIn = true;
        AppConfig.loginString = loginstr;

        main.startService(this.activity);

        main.getAdvLatch().countDown();

        ImageUrlBuilder.logDebug("ZhuiDebug", "latch.countDown()");
      }
      else if ((loginstr.equals("")) && (this.activity.getString(2131165622).equals("")))
      {
        ImageUrlBuilder.log("no reg,no reg");

        main.getHandler(this.activity).post(new NoRegDialogTask(this));
      }
      else if ((loginstr.equals("")) && (!this.activity.getString(2131165622).equals("")))
      {
        ImageUrlBuilder.log("no reg,auto reg");

        main.getHandler(this.activity).post(new AutoRegTask(this));
      }
      else
      {
        ImageUrlBuilder.log("has login");
        AppConfig.loginString = loginstr;

        main.startService(this.activity);

        main.getAdvLatch().countDown();

        ImageUrlBuilder.logDebug("ZhuiDebug", "latch.countDown()");
      }

      ImageUrlBuilder.logDebug("ZhuiDebug", "latch.await()");
      // Blocks the calling thread until the latch reaches zero. The registration branches don't
      // count it down here, so this must run on a thread other than the one that handles the
      // posted dialogs.
      main.getAdvLatch().await();
      if (!AppConfig.loginString.equals("")) {
        main.loadStartupContent(this.activity);
      }
    } catch (Exception e) {
      e.printStackTrace();
      main.setLoading(this.activity, false);
      main.getHandler(this.activity).post(new ErrorDialogTask(this, e));
      return;
    }
    ImageUrlBuilder.logDebug("ZhuiDebug", "StartUpMonitor:ContentLoad_End");
  }
}
