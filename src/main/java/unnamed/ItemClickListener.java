/*
 * Launches an action when a list row is clicked, choosing among the item's actions and handing
 * them to ActionLauncher.
 */
package unnamed;

import android.view.View;

final class ItemClickListener
    implements View.OnClickListener
{
    private ItemListAdapter adapter;
    private ModuleItem item;

    ItemClickListener(ItemListAdapter itemlistadapter, ModuleItem moduleitem)
    {
        adapter = itemlistadapter;
        item = moduleitem;
    }

    @Override
    public final void onClick(View view)
    {
        // A null or empty action list makes the click do nothing.
        if (item.actions != null && item.actions.size() > 0)
        {
            // use the first action flagged as default, else the first one
            ActionItem actionitem = (ActionItem) item.actions.get(0);
            for (int i = 0; i < item.actions.size(); i++)
                if (((ActionItem) item.actions.get(i)).isDefault)
                {
                    actionitem = (ActionItem) item.actions.get(i);
                    break;
                }

            // With several actions, the chosen one is launched along with an InnerItem wrapping
            // the whole item; given actions A and B with B flagged default, B is launched with
            // that wrapper. With exactly one action, it is launched with no extra item.
            if (item.actions.size() > 1)
            {
                InnerItem inneritem = new InnerItem(true, null, item);
                ActionLauncher.startContextAction(adapter.context,
                        actionitem, inneritem);
            } else if (item.actions.size() == 1 && actionitem != null)
            {
                ActionLauncher.startContextAction(adapter.context,
                        actionitem, null);
            }
        }
    }
}
