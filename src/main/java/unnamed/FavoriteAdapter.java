/*
 * Fills a list or grid with one square avatar per user, each an eighth of the screen width,
 * loading each picture through the activity's image loader.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.view.WeShopDetailPageView;

import java.util.ArrayList;

/** The avatars of the users who have a product among their favourites. */
final class FavoriteAdapter extends BaseAdapter {
	private WeShopDetailPageView page;
	private ArrayList<ResponseResult.User> users;

	FavoriteAdapter(WeShopDetailPageView page, ArrayList<ResponseResult.User> users) {
		this.page = page;
		this.users = users;
	}

	public int getCount() {
		return users.size();
	}

	public Object getItem(int position) {
		return users.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		BaseActivity activity = WeShopDetailPageView.getActivity(page);
		// Reuses the recycled view when the list offers one; it must be an ImageView made by this
		// adapter.
		ImageView avatar = convertView == null ? new ImageView(activity) : (ImageView) convertView;
		// Example: a 720-pixel-wide screen gives 90-pixel avatars, and that size is passed to both
		// the URL builder and the loader.
		int size = activity.screenWidth / 8;
		avatar.setLayoutParams(new AbsListView.LayoutParams(size, size));
		avatar.setContentDescription(users.get(position).name);
		activity.imageLoader.loadImage(activity, ImageUrlBuilder.buildImageUrl(activity, users.get(position).avatar, size, size), avatar, activity.placeholderImage, size, size, null, 0);
		return avatar;
	}
}
