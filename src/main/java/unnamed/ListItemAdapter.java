/*
 * Feeds the title list of a CListGalleryView. getView inflates a row_list_item row or reuses one
 * tagged with a ViewHolder2. It colours the title to mark the gallery's selected index and sets an
 * arrow icon by action type. It also attaches an ItemClickListener2 that selects the item and
 * refreshes the gallery.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.CListGalleryView;

import java.util.ArrayList;

/**
 * 标题列表数据适配器
 */
public final class ListItemAdapter extends BaseAdapter {
	
    /**
     * 外部CListGalleryView引用
     */
	final CListGalleryView gallery;
	
	/**
	 * 布局填充器
	 */
	private LayoutInflater inflater = null;
	/**
	 * 标题列表
	 */
	private ArrayList items = new ArrayList();

    /**
     * 构造方法
     * @param gallery 外部CListGalleryView引用
     * @param list 标题列表
     */
    public ListItemAdapter(CListGalleryView gallery, ArrayList list) {
    	this.gallery = gallery;
    	items = list;
    	// The inflater is fetched once from the gallery's activity and reused for every row.
    	inflater = (LayoutInflater) CListGalleryView.getActivity(gallery)
                .getSystemService(
                        android.content.Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

    	View row = convertView;
        ViewHolder2 holder;
        ActionItem item = (ActionItem) items.get(position);
        // A null entry returns the recycled view unchanged, which is null when nothing was
        // recycled.
        if (item == null) {
        	return row;
        }
        // A recycled view without a tag is treated as new, because the holder read below exists
        // only on rows tagged by this branch.
        if (convertView == null || convertView.getTag() == null) {
        	holder = new ViewHolder2(this);
        	
        	// 填充新的列表项布局
            row = inflater.inflate(R.layout.row_list_item, null);
            // The two child views are looked up once and kept in the holder, so a reused row skips
            // findViewById.
            holder.titleView = (TextView) row
            		.findViewById(R.id.title);
            holder.iconView = (ImageView) row
            		.findViewById(R.id.title_icon);
            row.setTag(holder);
        } else {
        	holder = (ViewHolder2) row.getTag();
        }
        
        // Selection goes by position: the row whose position equals the gallery's selected index
        // gets title_up and every other row gets dark_gray. Recycled rows are recoloured on each
        // call, so a reused row does not keep an old highlight.
        if (CListGalleryView.getSelectedIndex(gallery)
        		== position) {
        	holder.titleView.setTextColor(gallery.getResources()
                    .getColor(R.color.title_up));
        } else {
        	holder.titleView.setTextColor(gallery.getResources()
                    .getColor(R.color.dark_gray));
        }
        
        // Type 10 shows up2 and type 11 shows down2. For any other type the icon is not set here,
        // so a recycled row keeps the icon it last showed.
        if (item.actionType == 10) {
        	holder.iconView.setImageResource(R.drawable.up2);
        } else if (item.actionType == 11) {
        	holder.iconView.setImageResource(R.drawable.down2);
        }
        holder.titleView.setText(item.title);
        // A new listener on each call binds the row to its current item.
        holder.titleView.setOnClickListener(
        		new ItemClickListener2(this, item));
        
		return row;
    }

    
}
