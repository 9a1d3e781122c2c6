/*
 * Adapter that shows a list of Photo entries as square thumbnails, each one eighth of the comment
 * layout's width. A new ImageView is built on every call, and the activity's image loader fills it
 * from the photo's URL at that same size, with no placeholder.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class ThumbnailAdapter extends BaseAdapter {

    private ArrayList items;
    private WeShopDetailPageView page;

    public ThumbnailAdapter(WeShopDetailPageView page, ArrayList<Photo> items) {
        this.page = page;
        this.items = items;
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
        Photo photo = (Photo) items.get(position);
        if (photo == null) {
            // A null entry returns convertView as given, which may be null when there is no view
            // to recycle.
            return convertView;
        }
        ImageView imageView = new ImageView(WeShopDetailPageView.getActivity(page));
        // The side is width/8 in integer math, so an 800 px comment layout gives 100 by 100
        // thumbnails.
        imageView.setLayoutParams(new AbsListView.LayoutParams(WeShopDetailPageView.getCommentLayout(page).getWidth() / 8,
            WeShopDetailPageView.getCommentLayout(page).getWidth() / 8));

        WeShopDetailPageView.getActivity(page).imageLoader.loadImage(WeShopDetailPageView.getActivity(page), photo.url, imageView, null,
            WeShopDetailPageView.getCommentLayout(page).getWidth() / 8, WeShopDetailPageView.getCommentLayout(page).getWidth() / 8, null, 0);
        return imageView;
    }
}
