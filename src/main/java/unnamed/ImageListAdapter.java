/*
 * Adapter that shows a list of image URLs as full-width photos on the detail page. Each row reuses
 * a recycled view when one is given and sizes its image to the screen width by 0.739 of that
 * width. It then asks the activity's image loader for a URL built for exactly that size.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.WeShopDetailPageView;

import java.util.List;

public final class ImageListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List urls;
    private WeShopDetailPageView page;

    public ImageListAdapter(WeShopDetailPageView page, List<String> imageList) {
        this.page = page;
        this.urls = imageList;
        this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(page));
    }

    @Override
    public final int getCount() {
        return urls.size();
    }

    @Override
    public final Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ImageView image;
        if (convertView == null) {
            view = inflater.inflate(2130903102, null);
            image = (ImageView) view.findViewById(R.id.detail_item_photo);
            // The ImageView is stored as the row's tag, so recycled rows read it back with getTag
            // instead of findViewById.
            view.setTag(image);
        } else {
            view = convertView;
            image = (ImageView) view.getTag();
        }

        image.getLayoutParams().width = WeShopDetailPageView.getActivity(page).screenWidth;
        // The height is 73.9% of the width, in integer math: a 1080 px wide screen gives
        // 1080*739/1000 = 798 px.
        image.getLayoutParams().height = (WeShopDetailPageView.getActivity(page).screenWidth * 739) / 1000;
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The URL is built for the same width and height as the view, and the activity's
        // placeholderImage is passed along as the placeholder.
        WeShopDetailPageView.getActivity(page).imageLoader.loadImage(WeShopDetailPageView.getActivity(page), ImageUrlBuilder.buildImageUrl(
            WeShopDetailPageView.getActivity(page), (String) urls.get(position), WeShopDetailPageView.getActivity(page).screenWidth,
            (WeShopDetailPageView.getActivity(page).screenWidth * 739) / 1000), image, WeShopDetailPageView.getActivity(page).placeholderImage, 0, 0, null, 0);

        return view;
    }
}
