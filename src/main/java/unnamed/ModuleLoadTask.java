/*
 * Launches a module's first action item, wrapped with a fresh category when the module has several
 * items. A single item launches alone, and an empty module does nothing.
 */
package unnamed;

import cn.ralrotra.client2226678.main;

public final class ModuleLoadTask
  implements Runnable
{
  private main activity;
  private Category module;

  public ModuleLoadTask(main activity, Category module)
  {
    this.activity = activity;
    this.module = module;
  }

  public final void run() {
    if (this.module.items.size() > 1) {
      Category c = new Category();
      // The new category shares the module's item list rather than copying it.
      c.items = this.module.items;
      InnerItem it = new InnerItem(true, c, null);
      ActionItem action = (ActionItem)this.module.items.get(0);
      ActionLauncher.startAction(this.activity, action, it);
    } else if (this.module.items.size() == 1) {
      ActionLauncher.startAction(this.activity, (ActionItem)this.module.items.get(0), null);
    }
  }
}
