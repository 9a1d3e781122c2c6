/*
 * Starts the first action of the shake view's current item when the "more" panel is clicked. The
 * item is read at click time; an item with no actions throws IndexOutOfBoundsException.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.CShakeView;

final class ShakeMoreClickListener
  implements View.OnClickListener
{
  private ShakeUpdateRunnable outer;

  ShakeMoreClickListener(ShakeUpdateRunnable runnable)
  {
    this.outer = runnable;
  }

  @Override
  public final void onClick(View view)
  {
    ActionLauncher.startAction(CShakeView.getActivity(this.outer.view), (ActionItem)CShakeView.getCurrentItem(this.outer.view).actions.get(0), null);
  }
}
