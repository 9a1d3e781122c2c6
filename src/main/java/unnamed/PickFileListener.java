/*
 * Opens FileListActivity with "isExtends" true from the action view's activity. It uses request
 * code 3, which keeps its result apart from the camera's code 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2226678.FileListActivity;
import cn.ralrotra.client2226678.view.ActionView;

public final class PickFileListener
  implements View.OnClickListener
{
  private ActionView view;

  public PickFileListener(ActionView view)
  {
    this.view = view;
  }

  public final void onClick(View v) {
    Intent intent = new Intent(v.getContext(), FileListActivity.class);
    intent.putExtra("isExtends", true);
    ActionView.getActivity(this.view).startActivityForResult(intent, 3);
  }
}
