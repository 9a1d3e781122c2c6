/*
 * Click handler for one module grid cell. It launches that cell's action item using the adapter's
 * context, with null as the third argument.
 */
package unnamed;

import android.view.View;

final class ModuleItemClickListener
  implements View.OnClickListener
{
  private ModuleGridAdapter adapter;
  private ActionItem item;

  ModuleItemClickListener(ModuleGridAdapter adapter, ActionItem action)
  {
    this.adapter = adapter;
    this.item = action;
  }

  public final void onClick(View v) {
    ActionLauncher.startContextAction(this.adapter.context, this.item, null);
  }
}
