/*
 * On refresh, asks the action view's activity to send the stored action's id, passing null as the
 * second argument.
 */
package unnamed;

import cn.ralrotra.client2226678.view.ActionView;

public final class ActionSendCallback
  implements RefreshListener
{
  private ActionView actionView;
  private ActionData data;

  public ActionSendCallback(ActionView view, ActionData data)
  {
    this.actionView = view;
    this.data = data;
  }

  public final void onRefresh()
  {
    ActionView.getActivity(this.actionView).sendAction(this.data.actionId, null);
  }
}
