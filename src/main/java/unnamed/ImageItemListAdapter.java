/*
 * Binds image items to rows of one shared layout for a paged list view, and adds a load-more row
 * while the list view reports pages still unloaded. Each createView call resets every widget that
 * varies, because one recycled row can serve either kind. It picks a row's tap listener by the
 * first match: a non-empty action parameter, more than one action, or exactly one action.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.CListView;

import java.util.ArrayList;

/**
 * Rows of a plain list (CListView): each image item with its image and the title of its first
 * action, and a "load more" row last while more pages remain. A tap on a row with a parameter lists
 * its entries; else its one action opens, or a chooser offers its several actions.
 */
public final class ImageItemListAdapter extends DecelerateItemAnimator {
	final BaseActivity activity;
	final CListView listView;
	/**
	 * Holds the same list object handed to the superclass.
	 */
	private ArrayList items;
	private LayoutInflater inflater;
	/**
	 * Thumbnail side: 48 dp in pixels, used as both width and height of the requested image.
	 */
	private int iconSize;

	public ImageItemListAdapter(CListView listView, BaseActivity activity, AdapterCallback callback, ArrayList items) {
		super(activity, callback, items);
		this.listView = listView;
		this.activity = activity;
		this.items = items;
		this.inflater = LayoutInflater.from(activity);
		this.iconSize = DensityUtil.dipToPx(activity, 48F);
	}

	@Override
	public final int getCount() {
		// Adds one row while the page index is below the page count: 20 items on page 1 of 3 give
		// 21 rows, and on page 3 of 3 just 20.
		return items.size() + (CListView.getPageIndex(listView) < CListView.getPageCount(listView) ? 1 : 0);
	}

	@Override
	public final Object getItem(int position) {
		// The load-more row has no item behind it, so its position yields null.
		return position < items.size() ? items.get(position) : null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	protected final View createView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : inflater.inflate(R.layout.module_list_item, null);
		TextView title = (TextView) row.findViewById(R.id.simpleTextView2);
		TextView detail = (TextView) row.findViewById(R.id.simpleTextView3);
		ImageView icon = (ImageView) row.findViewById(R.id.simpleItemImageView);
		row.findViewById(R.id.simpleTextView1).setVisibility(View.GONE);
		title.setVisibility(View.VISIBLE);
		// Positions past the items are the load-more row, and a tap on it goes to a refresh
		// listener.
		if (position >= items.size()) {
			icon.setVisibility(View.GONE);
			title.setText(R.string.load_more);
			detail.setVisibility(View.VISIBLE);
			detail.setText(R.string.pulldown_more);
			row.setOnClickListener(new RefreshListClickListener(this));
			return row;
		}
		ImageItem item = (ImageItem) items.get(position);
		title.setText(item.actions.size() > 0 ? ((ActionItem) item.actions.get(0)).title : "");
		detail.setVisibility(View.GONE);
		// Visibility is set on every bind, so a recycled row does not keep the icon state of its
		// previous item.
		icon.setVisibility(item.image.equals("") ? View.GONE : View.VISIBLE);
		if (!item.image.equals("")) {
			activity.imageLoader.loadImage(activity, ImageUrlBuilder.buildThumbnailUrl(activity, item.image, iconSize), icon,
					activity.placeholderImage, 0, 0, null, 0);
		}
		// The parameter check comes first, so an item with a parameter expands even when it has
		// actions.
		if (!item.actionParam.equals("")) {
			row.setOnClickListener(new ExpandItemClickListener(this, item));
		} else if (item.actions.size() > 1) {
			row.setOnClickListener(new ItemActionClickListener(this, item));
		} else if (item.actions.size() == 1) {
			row.setOnClickListener(new ItemActionRemoveClickListener(this, item));
		} else {
			// Clearing the listener stops a recycled row from keeping a previous item's tap.
			row.setOnClickListener(null);
		}
		return row;
	}
}
