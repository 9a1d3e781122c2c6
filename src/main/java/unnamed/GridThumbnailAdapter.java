/*
 * Adapter for grid cells that show image items as thumbnails. Its items list starts as the grid's
 * fetched-items store, which GridDataUpdater2 reassigns for later pages. Cells are square and
 * centered without scaling. A click passes the item to ThumbnailClickListener, which reloads the
 * grid from page 1 with that item's parameter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.component.MyGridImageView;
import cn.ralrotra.client2226678.view.CListGridView;

import java.util.ArrayList;

public final class GridThumbnailAdapter extends BaseAdapter {

    final CListGridView grid;
    ArrayList items;
    private BaseActivity activity;

    GridThumbnailAdapter(CListGridView grid, BaseActivity activity) {
        this.grid = grid;
        this.items = CListGridView.getFetchedItems(grid);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        MyGridImageView imageView = null;
        // Fresh cells get the square size and center scale type; recycled cells already have them.
        if (view == null) {
            ImageItem imageItem = (ImageItem) this.items.get(position);
            // When there is no view to recycle and the item is null, null is returned.
            if (imageItem == null) {
                return null;
            } else {
                imageView = new MyGridImageView(activity, true);
                imageView.setLayoutParams(new AbsListView.LayoutParams(
                        CListGridView.getItemWidthValue(grid), CListGridView.getItemWidthValue(grid)));
                imageView.setAdjustViewBounds(false);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
            }
        } else {
            imageView = (MyGridImageView) view;
        }

        ImageItem imageItem = (ImageItem) this.items.get(position);
        // The thumbnail URL takes a single size, the item width, which matches the square cell.
        String imageUrl = ImageUrlBuilder.buildThumbnailUrl(activity, imageItem.image, CListGridView.getItemWidthValue(grid));
        activity.imageLoader.loadImage(activity, imageUrl, imageView, activity.placeholderImage, 0, 0, null, 0);
        imageView.setClickable(true);
        // A new listener on every bind ties a recycled cell to its current item.
        imageView.setOnClickListener(new ThumbnailClickListener(this, imageItem));
        return imageView;
    }
}
