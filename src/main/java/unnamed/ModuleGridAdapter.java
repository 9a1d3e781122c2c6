/*
 * Adapter for the module grid. Each action item becomes a cell with an icon and a title, and
 * launches its action on click. The last position always becomes a fixed cell that opens the
 * option list. Cells are reused through a ModuleViewHolder stored as the view's tag.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2226678.main;

import java.util.ArrayList;

public final class ModuleGridAdapter extends BaseAdapter {
  private ArrayList items;
  final main activity;
  Context context;
  private LayoutInflater inflater;

  public ModuleGridAdapter(main activity, Context context, ArrayList moduleItems) {
    this.activity = activity;
    this.context = context;
    this.items = moduleItems;
    this.inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
  }

  public final int getCount() {
    return this.items.size();
  }

  public final Object getItem(int position) {
    return this.items.get(position);
  }

  public final long getItemId(int position) {
    // The position doubles as the id, so ids change whenever the list changes.
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    View rowView = null;
    ActionItem action = (ActionItem)this.items.get(position);

    ModuleViewHolder holder = null;

    // A new cell is inflated, with a null parent, when there is no view to reuse or its tag is not
    // a ModuleViewHolder. Otherwise the cell's stored holder views are reused.
    if ((convertView == null) || (convertView.getTag() == null) || (!(convertView.getTag() instanceof ModuleViewHolder)))
    {
      holder = new ModuleViewHolder(this);

      rowView = this.inflater.inflate(2130903049, null);

      holder.icon = ((ImageView)rowView.findViewById(2131296288));

      holder.title = ((TextView)rowView.findViewById(2131296289));

      rowView.setTag( holder);
    } else {
      rowView = convertView;
      holder = (ModuleViewHolder)rowView.getTag();
    }

    // The item at the last position is read but never drawn, because that slot is the options
    // cell.
    if (position != this.items.size() - 1)
    {
      DisplayMetrics metrics = new DisplayMetrics();
      this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

      String url = "";

      // Pick the icon size that matches the screen density
      String iconUrl = action.iconUrl;
      // Densities are compared exactly, so a device at 1.33 falls to the final 64x64 branch. Only
      // the substring "32x32" is replaced: "a_32x32.png" at density 1.5 becomes "a_96x96.png", and
      // a URL without it is used unchanged.
      if (metrics.density == 0.75D) {
        url = iconUrl.replace("32x32", "48x48");
      }
      else if (metrics.density == 1.0D) {
        url = iconUrl.replace("32x32", "64x64");
      }
      else if (metrics.density == 1.5D) {
        url = iconUrl.replace("32x32", "96x96");
      }
      else if (metrics.density == 2.0D) {
        url = iconUrl.replace("32x32", "128x128");
      }
      else {
        url = iconUrl.replace("32x32", "64x64");
      }

      this.activity.dataHelper.loadImage(this.context, ImageUrlBuilder.buildImageUrl(this.context, url, 0, 0), holder.icon, null, 0, 0, null, 0);

      holder.title.setText(action.title);
      rowView.setOnClickListener(new ModuleItemClickListener(this, action));
    }
    else {
      // The last cell opens the option list
      holder.icon.setImageResource(2130837606);
      holder.title.setText(this.activity.getResources().getString(2131165240));

      rowView.setOnClickListener(new OpenOptionListListener(this));
    }
    return rowView;
  }
}
