/*
 * Supplies one full-screen image view per path to the album gallery, with count and items taken
 * straight from the paths array. getView reuses a passed view when it carries an ImageView tag,
 * sizes the image to the activity's screen size, and asks the activity's imageLoader to fetch a
 * URL built from the path at that size.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client2226678.AlbumActivity;

/**
 * 每一页对象适配器
 */
public final class ImagePagerAdapter extends BaseAdapter {
	public ImagePagerAdapter(AlbumActivity activity, Context paramContext,
			String[] paths) {
		this.activity = activity;
		this.context = paramContext;
		this.paths = paths;
		inflater = ((LayoutInflater) paramContext
				.getSystemService("layout_inflater"));
	}

	@Override
	public final int getCount() {
		return paths.length;
	}

	@Override
	public final Object getItem(int position) {
		return paths[position];
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		String path = paths[position];

		View localView;
		// An empty path yields the bare layout with no image load; a recycled view is returned
		// unchanged.
		if (path.equals("")) {
			localView = view != null ? view : inflater.inflate(2130903046, null);
		} else {
			// Views made here carry their ImageView as tag, so a tagged recycled view skips
			// inflation and findViewById.
			if ((view != null) && (view.getTag() != null)) {
				this.imageView = ((ImageView) view.getTag());
				localView = view;
			} else {
				localView = inflater.inflate(2130903046, null);
				this.imageView = ((ImageView) localView.findViewById(2131296286));
				localView.setTag(imageView);
			}
			this.imageView.getLayoutParams().width = activity.screenWidth;
			this.imageView.getLayoutParams().height = activity.screenHeight;
			// Width and height go both into the URL builder and to the loader, along with the
			// activity's placeholder image.
			activity.imageLoader.loadImage(context,
					ImageUrlBuilder.buildImageUrl(context, path, activity.screenWidth, activity.screenHeight),
					imageView, activity.placeholderImage, activity.screenWidth, activity.screenHeight, null, 0);
		}
		return localView;
	}

	private AlbumActivity activity;
	private Context context;
	private ImageView imageView;
	private LayoutInflater inflater;
	private String[] paths;
}
