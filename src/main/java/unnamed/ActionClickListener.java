/*
 * Click handler for one row of the action list: it makes the row's action the grid's selected
 * item, then reloads the grid so the grid shows that action.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.CListGridView;

final class ActionClickListener implements View.OnClickListener {

    private ActionTextAdapter adapter;
    private ActionItem action;

    ActionClickListener(ActionTextAdapter adapter, ActionItem action) {
        this.adapter = adapter;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        CListGridView.setSelectedItem(adapter.grid, action);
        CListGridView.reload(adapter.grid);
    }
}
