/*
 * Holds one list view, built by inflating a fixed layout into itself and exposing the list for
 * callers to give an adapter.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client2226678.component.ModulePageLayout;
import cn.ralrotra.client2226678.component.MyListView;

public final class ListItemCell extends LinearLayout
{
  public MyListView list;
  
  public ListItemCell(ModulePageLayout paramModulePageLayout, Context paramContext)
  {
    super(paramContext);
    // The layout is attached here first, so the lookup below finds the list among the new
    // children.
    inflate(paramContext, 2130903099, this);
    this.list = ((MyListView)findViewById(2131296518));
  }
}
