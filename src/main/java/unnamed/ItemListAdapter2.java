/*
 * Adapter for a list of action items. Each row shows the item's title and an icon chosen by action
 * type. The title's color depends on whether the row is the list view's selected position. Tapping
 * the title selects the item and reloads the list view. Rows are recycled through a view holder
 * kept in the view tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.view.CListView;

import java.util.ArrayList;

public final class ItemListAdapter2 extends BaseAdapter
{
  BaseActivity activity;
  /**
   * Raw list; each entry is cast to ActionItem in getView, so an entry of another type throws
   * ClassCastException.
   */
  private ArrayList items;
  private LayoutInflater inflater;
  final CListView listView;

  public ItemListAdapter2(CListView view, BaseActivity activity, ArrayList items)
  {
    this.listView = view;
    this.activity = activity;
    this.items = items;
    this.inflater = ((LayoutInflater)activity.getSystemService("layout_inflater"));
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int position)
  {
     return this.items.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    // The position doubles as the id, so ids shift when items are inserted or removed.
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ActionItem actionItem = (ActionItem)this.items.get(position);
    View itemView;
    if (actionItem == null) {
      // A null entry is left unbound and the recycled view is returned as it is.
      itemView = convertView;
    } else {
      ItemViewHolder2 holder;
      // A recycled view is reused only if it carries a holder tag. Otherwise a fresh row is
      // inflated and its holder is filled once.
      if ((convertView != null) && (convertView.getTag() != null)) {
        holder = (ItemViewHolder2)convertView.getTag();
        itemView = convertView;
      } else {
        holder = new ItemViewHolder2(this);
        itemView = this.inflater.inflate(2130903075, null);
        holder.title = ((TextView)itemView.findViewById(2131296324));
        holder.icon = ((ImageView)itemView.findViewById(2131296450));
        itemView.setTag(holder);
      }
      // The color is set in both branches because a recycled row may still carry the other color.
      if (CListView.getSelectedPosition(this.listView) == position)
        holder.title.setTextColor(this.listView.getResources().getColor(2131230793));
      else {
        holder.title.setTextColor(this.listView.getResources().getColor(2131230792));
      }
      // Icon types other than 10 and 11 have no icon; it is cleared as a recycled row may show an
      // old one.
      if (actionItem.actionType == 10)
        holder.icon.setImageResource(2130837514);
      else if (actionItem.actionType == 11) {
        holder.icon.setImageResource(2130837513);
      } else {
        holder.icon.setImageDrawable(null);
      }
      holder.title.setText(actionItem.title);
      // A new listener on each bind ties the title to this position's item, not the item the
      // recycled view showed before.
      holder.title.setOnClickListener(new ItemSelectClickListener(this, actionItem));
    }
    return itemView;
  }
}
