/*
 * Supplies the image views of a gallery from the item list of a CListGalleryView, which is fetched
 * once at construction. getView creates a fixed-size ImageView or reuses a recycled one. It asks
 * the activity's image loader to fill the view from a URL built for the gallery's image width and
 * height. It then attaches a GalleryClickListener that starts a load for the tapped item.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.view.CListGalleryView;

import java.util.ArrayList;

/**
 * 画廊图片数据适配器
 */
public final class GalleryAdapter extends BaseAdapter {

    /**
     * 外部CListGalleryView引用
     */
	final CListGalleryView outerView;
	
    /**
     * 图片列表
     */
	ArrayList items = null;

    /**
     * 应用上下文环境
     */
    private BaseActivity activity = null;

    /**
     * 构造方法
     * @param view 外部CListGalleryView引用
     * @param ctx 应用上下文环境
     */
    public GalleryAdapter(CListGalleryView view, BaseActivity ctx) {
    	this.outerView = view;
    	// getCount, getItem and getView all read this one list reference.
    	this.items = CListGalleryView.getItems(view);
        activity = ctx;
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

    /**
     * 生成并加载图片控件
     * @param position 图片在图片列表中的位置
     * @param convertView 可复用的图片视图
     * @param parent 父视图
     * @return 图片控件，图片项为空时返回null
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = null;
            // Only a newly created view is sized and configured; a recycled view keeps the layout
            // params and scale type it got when it was created.
            if (convertView == null) {
            	ImageItem item = (ImageItem) items.get(position);
            	if (item == null) {
            		return null;
            	}
                imageView = new ImageView(activity);

                // The gallery's image width and height are used here and again in the URL below,
                // so the requested image size matches the cell size.
                imageView.setLayoutParams(new Gallery.LayoutParams(
                        CListGalleryView.getImageWidth(outerView), 
                        CListGalleryView.getImageHeight(outerView)));

                imageView.setAdjustViewBounds(false);
                // CENTER draws the image at its own size, centered and unscaled. With
                // adjustViewBounds off, the view stays at the fixed cell size.
                imageView.setScaleType(ImageView.ScaleType.CENTER);
            } else {
            	imageView = (ImageView) convertView;
            }
            
            ImageItem item = (ImageItem) items.get(position);
            activity.imageLoader.loadImage(activity,
					ImageUrlBuilder.buildImageUrl(activity, 
							item.image,
							CListGalleryView.getImageWidth(outerView),
							CListGalleryView.getImageHeight(outerView)),
					imageView,
					activity.placeholderImage, 0, 0, null, 0);

            // 为图片绑定监听器
            imageView.setClickable(true);
            // Every call sets a new listener and replaces the one a recycled view carried, so a
            // tap refers to the item at this position.
            imageView.setOnClickListener(new GalleryClickListener(this, item));
			return imageView;
    }
    
}
