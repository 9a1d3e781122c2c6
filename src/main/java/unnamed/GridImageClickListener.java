/*
 * Opens an image cell's action. It picks the first action marked as default, or failing that the
 * first action in the list, and starts it through ActionLauncher in the adapter's activity. An
 * item whose action list is null or empty does nothing.
 */
package unnamed;

import android.view.View;

final class GridImageClickListener implements View.OnClickListener {

    private GridImageAdapter adapter;
    private ListItem item;

    GridImageClickListener(GridImageAdapter adapter, ListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ActionItem actionItem = null;
        if ((this.item.actions != null) && (this.item.actions.size() > 0)) {
            actionItem = (ActionItem) this.item.actions.get(0);
            // 优先使用标记为默认的动作
            for (int i = 0; i < this.item.actions.size(); i++) {
                if (((ActionItem) this.item.actions.get(i)).isDefault) {
                    actionItem = (ActionItem) this.item.actions.get(i);
                    break;
                }
            }
            if (actionItem != null) {
                ActionLauncher.startContextAction(adapter.activity, actionItem, null);
            }
        }
    }
}
