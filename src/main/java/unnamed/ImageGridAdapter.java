/*
 * Supplies the image viewer's button grid: each ActionItem in the list becomes an icon with a
 * label and a click handler. getView reuses a recycled row when its tag holds a ViewHolder,
 * otherwise inflates a new row and caches its icon and label views in the tag, then binds the row
 * by action type.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2226678.ImageViewerActivity;
import cn.ralrotra.client2226678.R;

import java.util.ArrayList;

/**
 * 常用按扭列表
 */
public final class ImageGridAdapter extends BaseAdapter {
	/**
	 * Read by the click listeners to reach the viewer activity.
	 */
	final ImageViewerActivity activity;
	/**
	 * Used by HomeClickListener to start the main screen.
	 */
	Context context;
	private ArrayList items;
	private LayoutInflater inflater;
	
	public ImageGridAdapter(ImageViewerActivity activity, Context context, ArrayList items) {
		super();
		this.activity = activity;
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public final int getCount()
	{
		return items.size();
	}
	
	@Override
	public final Object getItem(int position)
	{
		return items.get(position);
	}
	
	@Override
	public final long getItemId(int position)
	{
		// The position doubles as the id, so ids change when the list changes.
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View v;
		ViewHolder holder;
		
		if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolder) {
			v = convertView;
			holder = (ViewHolder)convertView.getTag();
		} else {
			holder = new ViewHolder(this);
			v = inflater.inflate(R.layout.image_menu_item, null);
			holder.icon = (ImageView)v.findViewById(R.id.ItemIcon);
			holder.label = (TextView)v.findViewById(R.id.ItemText);
			v.setTag(holder);
		}
		
		ActionItem item = (ActionItem)items.get(position);
		// Type 100 binds the home button and 105 the save-image button; any other type keeps
		// whatever icon, label and listener a reused row had, or none on a fresh row.
		switch (item.actionType) {
			case 100:
				holder.icon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_home));
				holder.label.setText(activity.getResources().getString(R.string.go_to_homepage));
				// A new listener is made on each bind, replacing the one from the row's previous
				// position.
				v.setOnClickListener(new HomeClickListener(this));
				break;
			case 105:
				holder.icon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_picview_download));
				holder.label.setText(activity.getResources().getString(R.string.save_image));
				v.setOnClickListener(new DownloadClickListener(this));
				break;
		}
		return v;
	}
}
