/*
 * Puts the loading string into the title view. StartupTask posts it through the handler, so the
 * view change runs on the handler's thread.
 */
package unnamed;

import android.widget.TextView;

final class ShowLoadingTextTask
  implements Runnable
{
  private StartupTask owner;

  ShowLoadingTextTask(StartupTask startupTask)
  {
    this.owner = startupTask;
  }

  public final void run() {
    TextView txtTitle = (TextView)this.owner.activity.findViewById(2131296489);
    txtTitle.setText(2131165377);
  }
}
