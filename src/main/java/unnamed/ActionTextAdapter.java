/*
 * Adapter for the list of actions shown with the grid. Each row shows an action's title, colored
 * by whether its position matches the grid's selected position, and an icon chosen by action type.
 * Clicking the title passes the action to ActionClickListener, which updates the grid's selection
 * and reloads it. Rows are recycled through an ActionViewHolder kept in each view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.CListGridView;

import java.util.ArrayList;

public final class ActionTextAdapter extends BaseAdapter {

    final CListGridView grid;
    /**
     * Raw list of ActionItem entries; getView casts each element, and a null element produces no
     * new row.
     */
    private ArrayList items;
    private LayoutInflater inflater;

    public ActionTextAdapter(CListGridView grid, ArrayList items) {
        this.grid = grid;
        this.items = items;
        // The inflater comes from the grid's activity, so the grid must already have one when the
        // adapter is built.
        inflater = (LayoutInflater) CListGridView.getActivity(grid).getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int index) {
        return items.get(index);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ActionItem action = (ActionItem) items.get(position);
        View rowView = convertView;
        ActionViewHolder viewHolder;
        // A null entry returns convertView unchanged, which is null when there is no view to
        // recycle.
        if (action == null) {
            return rowView;
        } else {
            // A recycled view with no tag has no holder, so it is treated as a fresh row and
            // replaced by a newly inflated one.
            if (convertView == null || convertView.getTag() == null) {
                viewHolder = new ActionViewHolder(this);
                rowView = (View) inflater.inflate(2130903075, null);
                viewHolder.titleView = ((TextView) rowView.findViewById(R.id.grid_item1));
                viewHolder.iconView = ((ImageView) rowView.findViewById(R.id.grid_arrow));
                rowView.setTag(viewHolder);
            } else {
                viewHolder = ((ActionViewHolder) convertView.getTag());
                rowView = convertView;
            }

            // The color is set on every bind because a recycled row still carries the previous
            // row's color.
            if (CListGridView.getSelectedPosition(grid) == position) {
                viewHolder.titleView.setTextColor(grid.getResources().getColor(2131230793));
            } else {
                viewHolder.titleView.setTextColor(grid.getResources().getColor(2131230792));
            }

            // Icons are set only for types 10 and 11; other types have none, so a recycled row's
            // icon is cleared.
            if (action.actionType == 10) {
                viewHolder.iconView.setImageResource(2130837514);
            } else if (action.actionType == 11) {
                viewHolder.iconView.setImageResource(2130837513);
            } else {
                viewHolder.iconView.setImageDrawable(null);
            }

            viewHolder.titleView.setText(action.title);
            // A new listener is set on every bind, so a recycled row never fires the action of the
            // row it showed before.
            viewHolder.titleView.setOnClickListener(new ActionClickListener(this, action));
        }
        return rowView;
    }
}
