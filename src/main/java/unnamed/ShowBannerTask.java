package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.main;

public final class ShowBannerTask
  implements Runnable
{
  private main activity;

  public ShowBannerTask(main activity)
  {
    this.activity = activity;
  }

  /**
   * Shows the root layout in the ad's colour, then schedules the post-load task after the ad's
   * delay in milliseconds.
   */
  public final void run() {
    main.getRootLayout(this.activity).setBackgroundColor(main.getContentResult(this.activity).advInfo.bgColor);
    main.getRootLayout(this.activity).setVisibility(View.VISIBLE);
    main.getHandler(this.activity).postDelayed(main.getPostLoadTask(this.activity), main.getContentResult(this.activity).advInfo.delay);
  }
}
