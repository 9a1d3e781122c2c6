/*
 * Feeds a Gallery with one ImageView per module item and also listens to it: selecting a picture
 * moves the page's index to that position, and clicking one hands its item to the layout to open.
 * Each picture takes the layout's page width, and its height comes from that width and the item's
 * image ratio.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.ralrotra.client2226678.component.ModulePageLayout;

import java.util.ArrayList;

/**
 * The pictures of a module page's gallery, as wide as the page; the selected one's dot is lit and a
 * tap opens its item's action.
 */
public final class ModuleGalleryAdapter extends BaseAdapter implements AdapterView.OnItemSelectedListener,
		AdapterView.OnItemClickListener {
	private ModulePageLayout layout;
	private GalleryPageView page;
	private ArrayList items;

	public ModuleGalleryAdapter(ModulePageLayout layout, GalleryPageView page, ArrayList items) {
		this.layout = layout;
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
		ModuleItem item = (ModuleItem) items.get(position);
		// Reuses the recycled view as an ImageView, since this adapter only ever returns
		// ImageViews.
		ImageView image = convertView != null ? (ImageView) convertView : new ImageView(parent.getContext());
		int width = ModulePageLayout.getPageWidth(layout);
		int height = DensityUtil.scaleSize(width, item.imageRatio, true);
		image.setLayoutParams(new Gallery.LayoutParams(width, height));
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The URL is built for the exact cell size, and the same width and height go to the loader
		// along with the layout's placeholder.
		ModulePageLayout.getImageLoader(layout).loadImage(parent.getContext(),
				ImageUrlBuilder.buildImageUrl(parent.getContext(), item.imageUrl, width, height), image,
				ModulePageLayout.getImagePlaceholder(layout), width, height, null, 0);
		return image;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		page.setPageIndex(position);
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// The empty string is passed as the second argument for every tap.
		layout.openItem((ModuleItem) items.get(position), "");
	}
}
