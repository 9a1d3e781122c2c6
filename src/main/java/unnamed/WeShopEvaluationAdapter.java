/*
 * List adapter for the picture tiles of an evaluation view, backed by a list of AlbumMediaItem
 * entries. Each position yields either a picker tile, inflated fresh with an
 * OpenPhotoPickerClickListener, or a photo tile reused through an EvaluationPicHolder kept in the
 * view tag. Photo tiles show a progress overlay until progress reaches 100, and a deleteIcon when
 * the item's state is nonzero.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2226678.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class WeShopEvaluationAdapter extends BaseAdapter {
	private ArrayList items = new ArrayList();
	private LayoutInflater inflater;
	
	final WeShopEvaluationView view;

	public Object getItem(int position) {
		return getEntry(position);
	}

	public WeShopEvaluationAdapter(WeShopEvaluationView evaluationView, ArrayList itemList) {
		this.view = evaluationView;
		// The list passed in is stored by reference in place of the field's initial empty list,
		// and getItems returns that same list.
		this.items = itemList;
		this.inflater = LayoutInflater.from(WeShopEvaluationView.getActivity(evaluationView));
	}

	public final int getCount() {
		return this.items.size();
	}

	public final ArrayList getItems() {
		return this.items;
	}

	public final AlbumMediaItem getEntry(int position) {
		return (AlbumMediaItem) this.items.get(position);
	}

	/**
	 * Ids are simply positions, so an item's id changes when the list order changes.
	 */
	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View itemView = convertView;
		
		AlbumMediaItem item;
		// A null entry skips all binding and returns convertView unchanged.
		if ((item = (AlbumMediaItem) this.items.get(position)) != null) {
			EvaluationPicHolder holder;
			ImageView addButton;
			// type 3 is the tile that opens the picture picker
			if (item.mediaType == 3) {
				// Picker tiles are never recycled: a new view is inflated on every call and
				// convertView is ignored.
				itemView = inflater.inflate(2130903154, null);
				addButton = (ImageView) itemView.findViewById(2131296755);
				addButton.setImageResource(2130837651);
				addButton.setOnClickListener(new OpenPhotoPickerClickListener(this));
			} else {
				// A recycled view is reused only when its tag is an EvaluationPicHolder; otherwise
				// a new photo layout is inflated and tagged.
				if ((convertView != null) && (convertView.getTag() != null) && ((convertView.getTag() instanceof EvaluationPicHolder))) {
					holder = (EvaluationPicHolder) convertView.getTag();
				} else {
					holder = new EvaluationPicHolder(this);
					convertView = this.inflater.inflate(2130903153, null);
					holder.photo = ((ImageView) convertView.findViewById(2131296337));
					holder.label = ((TextView) convertView.findViewById(2131296753));
					holder.root = convertView.findViewById(2131296752);
					holder.deleteIcon = ((ImageView) convertView.findViewById(2131296754));
					convertView.setTag(holder);
					itemView = convertView;
				}
				
				if (item.mediaType == 1) {
					// Only media type 1 loads an image, keyed by its media id converted to text.
					WeShopEvaluationView.getActivity(this.view).imageLoader.loadImage(WeShopEvaluationView.getActivity(this.view), "" + item.mediaId, holder.photo, null, 0, 0, null, 5);
				}

				if (item.progress != 100) {
					holder.label.setVisibility(View.VISIBLE);
					holder.root.setVisibility(View.VISIBLE);
					holder.label.setText(item.progress + "%");
					// the overlay covers the share of the photo that is not done yet
					try {
						// Example: a 200-pixel photo at 30% progress gets a 200*70/100 = 140-pixel
						// overlay; any exception here is only printed.
						holder.root.getLayoutParams().height = (holder.photo.getLayoutParams().height * (100 - item.progress) / 100);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					holder.label.setVisibility(View.GONE);
					holder.root.setVisibility(View.GONE);
				}

				// A nonzero state shows deleteIcon, wired to an UploadClickListener for this
				// position.
				if (item.state != 0) {
					holder.deleteIcon.setVisibility(View.VISIBLE);
					holder.deleteIcon.setOnClickListener(new UploadClickListener(this, position));
				} else {
					holder.deleteIcon.setVisibility(View.GONE);
				}
			}
		}
		
		return itemView;
	}
}
