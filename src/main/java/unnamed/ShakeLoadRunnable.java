/*
 * Fetches a shake result off the UI thread and keeps its first list item as the view's current
 * item. It then posts the update runnable to the view's handler to display it. A failed status or
 * any exception calls the view's failure hook.
 */
package unnamed;

import cn.ralrotra.client2226678.view.CShakeView;

public final class ShakeLoadRunnable
  implements Runnable
{
  private CShakeView view;

  public ShakeLoadRunnable(CShakeView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    try
    {
      CShakeView.setLoading(this.view, true);
      CShakeView.setShakeResult(this.view, ImageUrlBuilder.fetchShakeResult(CShakeView.getActivity(this.view), CShakeView.getRequestParam(this.view), "", 0, CShakeView.getImageSize(this.view), false));
      if (CShakeView.getShakeResult(this.view).status.success) {
        // An empty item list throws here and ends in the catch, so it is handled as a failure too.
        CShakeView.setCurrentItem(this.view, (ListItem)CShakeView.getShakeResult(this.view).listItems.get(0));
        CShakeView.getHandler(this.view).post(CShakeView.getUpdateRunnable(this.view));
      } else {
        this.view.onLoadFailed();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      this.view.onLoadFailed();
    }
  }
}
