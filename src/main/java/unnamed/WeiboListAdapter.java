/*
 * Lists the entries of a post's list, starting with the given tip row. For a TipItem, getView
 * builds a centred text row; for a ListEntry, it inflates a row with the entry's name, time, text
 * and an avatar loaded at 32 dp.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;

import java.util.ArrayList;

/**
 * Rows of a post's list: its entries, and a "see more" row at the end while more remain.
 */
public final class WeiboListAdapter extends BaseAdapter {
	/**
	 * Raw list filled by callers: each element must be a TipItem or a ListEntry, because getView
	 * casts anything that is not a TipItem to ListEntry.
	 */
	ArrayList items = new ArrayList();
	private BaseActivity activity;

	public WeiboListAdapter(BaseActivity activity, TipItem tip) {
		this.activity = activity;
		items.add(tip);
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
		Object item = items.get(position);
		if (item instanceof TipItem) {
			TextView tip = new TextView(activity);
			tip.setText(((TipItem) item).text);
			tip.setGravity(Gravity.CENTER);
			tip.setPadding(0, 24, 0, 24);
			return tip;
		}
		ListEntry entry = (ListEntry) item;
		View row = View.inflate(activity, R.layout.weibo_list_item, null);
		((TextView) row.findViewById(R.id.weibo_item_name)).setText(entry.name);
		((TextView) row.findViewById(R.id.weibo_item_time)).setText(entry.time);
		((TextView) row.findViewById(R.id.weibo_item_text)).setText(entry.text);
		ImageView avatar = (ImageView) row.findViewById(R.id.weibo_item_avatar);
		// The same pixel size goes into both the image URL and the loader, for width and height.
		int size = DensityUtil.dipToPx(activity, 32F);
		activity.imageLoader.loadImage(activity, ImageUrlBuilder.buildImageUrl(activity, entry.avatarUrl, size, size), avatar,
				activity.placeholderImage, size, size, null, 0);
		return row;
	}
}
