package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.CListGridImgTxtView;

import java.util.ArrayList;

/**
 * Cells of the image and text grid for list items: the image over the title of the item's default
 * action; a tap opens that action.
 */
public final class ImageTextGridAdapter extends BaseAdapter implements View.OnClickListener {
	private CListGridImgTxtView view;
	private BaseActivity activity;
	ArrayList items;

	ImageTextGridAdapter(CListGridImgTxtView view, BaseActivity activity) {
		this.view = view;
		this.activity = activity;
		// Shares the view's list, so appended pages show after notifyDataSetChanged.
		this.items = CListGridImgTxtView.getAllItems(view);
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
		ListItem item = (ListItem) items.get(position);
		ActionItem action = defaultAction(item.actions);
		// An item without actions gets an empty caption.
		return bindCell(activity, convertView, CListGridImgTxtView.getItemWidth(view), item.image,
				action == null ? "" : action.title, item, this);
	}

	/** The action marked default, else the first; null when there is none. */
	static ActionItem defaultAction(ArrayList actions) {
		// The first action marked default wins, even if later ones are marked too. An empty list
		// gives null.
		for (int i = 0; i < actions.size(); i++) {
			if (((ActionItem) actions.get(i)).isDefault) {
				return (ActionItem) actions.get(i);
			}
		}
		return actions.size() > 0 ? (ActionItem) actions.get(0) : null;
	}

	/** Fills (or first inflates) a grid cell of width with the image and text; taps go to listener. */
	static View bindCell(BaseActivity activity, View cell, int width, String image, String text, Object tag,
			View.OnClickListener listener) {
		// Layout params are set only on a newly inflated cell. A recycled cell keeps the width it
		// was first given.
		if (cell == null) {
			cell = activity.getLayoutInflater().inflate(R.layout.grid_imgtxt_item, null);
			cell.setLayoutParams(new AbsListView.LayoutParams(width, AbsListView.LayoutParams.WRAP_CONTENT));
		}
		ImageView imageView = (ImageView) cell.findViewById(R.id.grid_imgtxt_image);
		// The frame is 3:4 of the width, e.g. width 200 gives height 150. The server is asked for
		// the same size.
		imageView.getLayoutParams().height = width * 3 / 4;
		activity.imageLoader.loadImage(activity, ImageUrlBuilder.buildImageUrl(activity, image, width, width * 3 / 4),
				imageView, activity.placeholderImage, 0, 0, null, 0);
		((TextView) cell.findViewById(R.id.grid_imgtxt_text)).setText(text);
		// onClick casts the tag to ListItem, so this adapter may only be the listener for cells
		// tagged with a ListItem.
		cell.setTag(tag);
		cell.setOnClickListener(listener);
		return cell;
	}

	@Override
	public final void onClick(View v) {
		ActionItem action = defaultAction(((ListItem) v.getTag()).actions);
		// Taps on items without actions do nothing.
		if (action != null) {
			ActionLauncher.startContextAction(activity, action, null);
		}
	}
}
