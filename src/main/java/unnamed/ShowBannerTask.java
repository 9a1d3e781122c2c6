package unnamed;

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
   * Shows the root layout in the style's colour, then schedules the post-load task after the
   * style's delay in milliseconds.
   */
  public final void run() {
    main.getRootLayout(this.activity).setBackgroundColor(main.getContentResult(this.activity).style.backgroundColor);
    main.getRootLayout(this.activity).setVisibility(0);
    main.getHandler(this.activity).postDelayed(main.getPostLoadTask(this.activity), main.getContentResult(this.activity).style.delayMillis);
  }
}
