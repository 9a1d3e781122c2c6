/*
 * Fades the main activity's root layout from fully opaque to transparent over one second. It sets
 * the layout to GONE in the same call, right after the animation starts.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client2226678.main;

public final class FadeOutTask
  implements Runnable
{
  private main activity;

  public FadeOutTask(main activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
    animation.setDuration(1000L);
    main.getRootLayout(this.activity).startAnimation(animation);
    main.getRootLayout(this.activity).setVisibility(View.GONE);
  }
}
