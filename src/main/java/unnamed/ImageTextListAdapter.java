/*
 * Builds rows for a list of actions in code rather than from a layout. Each row keeps its image
 * and text views in a holder stored as its tag, so a recycled row is refilled without new views. A
 * row shows the action's title, and its icon loaded through the adapter's own DataHelper when the
 * icon URL is not empty.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of actions, each its icon and its title.
 */
public final class ImageTextListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList actions;
	private DataHelper imageLoader;
	private int iconSize;

	public ImageTextListAdapter(Context context, ArrayList actions) {
		this.context = context;
		this.actions = actions;
		this.imageLoader = new DataHelper(context);
		// Icon side: 24 dp in pixels, the size of both the image view and the image requested from
		// the server.
		this.iconSize = DensityUtil.dipToPx(context, 24F);
	}

	@Override
	public final int getCount() {
		return actions.size();
	}

	@Override
	public final Object getItem(int position) {
		return actions.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageTextHolder holder;
		if (convertView == null) {
			LinearLayout row = new LinearLayout(context);
			row.setGravity(Gravity.CENTER_VERTICAL);
			// These padding values are raw pixels, not dp.
			row.setPadding(12, 12, 12, 12);
			holder = new ImageTextHolder(this, (byte) 0);
			holder.image = new ImageView(context);
			row.addView(holder.image, new LinearLayout.LayoutParams(iconSize, iconSize));
			holder.text = new TextView(context);
			holder.text.setPadding(12, 0, 0, 0);
			row.addView(holder.text);
			row.setTag(holder);
			convertView = row;
		} else {
			holder = (ImageTextHolder) convertView.getTag();
		}
		ActionItem action = (ActionItem) actions.get(position);
		holder.text.setText(action.title);
		// Visibility is set on each bind, so a reused row whose previous action had an icon hides
		// it when this action has none.
		holder.image.setVisibility(action.iconUrl.equals("") ? View.GONE : View.VISIBLE);
		if (!action.iconUrl.equals("")) {
			imageLoader.loadImage(context, ImageUrlBuilder.buildImageUrl(context, action.iconUrl, iconSize, iconSize), holder.image, null, 0, 0, null, 0);
		}
		return convertView;
	}
}
