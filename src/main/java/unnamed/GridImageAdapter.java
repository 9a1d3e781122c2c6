/*
 * Adapter for grid cells that show list items as square images. Its items list starts as the
 * grid's all-items store; GridDataUpdater2 reassigns it and calls notifyDataSetChanged when later
 * pages arrive. Each cell loads its image through the activity's image loader, and a click passes
 * the item to GridImageClickListener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.component.MyGridImageView;
import cn.ralrotra.client2226678.view.CListGridView;

import java.util.ArrayList;

public final class GridImageAdapter extends BaseAdapter {

    private CListGridView grid;
    BaseActivity activity;
    ArrayList items;

    GridImageAdapter(CListGridView grid, BaseActivity activity) {
        this.grid = grid;
        this.items = CListGridView.getAllItems(grid);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int index) {
        return this.items.get(index);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        ListItem item = (ListItem) this.items.get(position);
        MyGridImageView imageView = null;

        // Only fresh cells are sized, as a square whose side is the grid's item width: a width of
        // 120 gives a 120 by 120 cell. Recycled cells keep their earlier size.
        if (view == null) {
            if (item == null) {
                // When there is no view to recycle and the item is null, null is returned to the
                // grid.
                return null;
            } else {
                imageView = new MyGridImageView(activity, true);
                imageView.setLayoutParams(new AbsListView.LayoutParams(
                        CListGridView.getItemWidthValue(grid), CListGridView.getItemWidthValue(grid)));
                imageView.setAdjustViewBounds(false);
            }
        } else {
            imageView = (MyGridImageView) view;
        }

        // The URL asks for an image whose width and height both equal the item width, so the image
        // matches the square cell.
        String imageUrl = ImageUrlBuilder.buildImageUrl(activity, item.image,
                CListGridView.getItemWidthValue(grid), CListGridView.getItemWidthValue(grid));
        activity.imageLoader.loadImage(activity, imageUrl, imageView, activity.placeholderImage, 0, 0, null, 0);
        imageView.setClickable(true);
        // A new listener on every bind ties a recycled cell to its current item.
        imageView.setOnClickListener(new GridImageClickListener(this, item));
        return imageView;
    }
}
