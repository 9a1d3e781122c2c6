/*
 * Wraps a single list view: it inflates a fixed layout into itself and publishes the list as a
 * public field.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client2226678.component.ModulePageLayout;
import cn.ralrotra.client2226678.component.MyListView;

public final class ListItemView extends LinearLayout
{
  public MyListView list;
  
  public ListItemView(ModulePageLayout paramModulePageLayout, Context paramContext)
  {
    super(paramContext);
    // Inflating into this view must come first, or the lookup below would find nothing.
    inflate(paramContext, 2130903099, this);
    this.list = ((MyListView)findViewById(2131296518));
  }
}
