/*
 * Fills the header of the image and text grid from a list of actions. Each row shows a title and
 * an arrow chosen by action type, with the title colored as selected when its position matches the
 * grid's selected position. A tap on a title stores its action as the grid's selected item and
 * reloads the grid.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2226678.R;
import cn.ralrotra.client2226678.view.CListGridImgTxtView;

import java.util.ArrayList;

/**
 * Header of the image and text grid: its list's choices (actions of type 1, 10 and 11), the selected
 * one highlighted; a tap loads the grid for that choice.
 */
public final class ImgItemAdapter extends BaseAdapter implements View.OnClickListener {
	private CListGridImgTxtView view;
	private ArrayList items;
	private LayoutInflater inflater;

	public ImgItemAdapter(CListGridImgTxtView view, ArrayList items) {
		this.view = view;
		this.items = items;
		this.inflater = LayoutInflater.from(CListGridImgTxtView.getActivity(view));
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
		ActionItem action = (ActionItem) items.get(position);
		View row = convertView != null ? convertView : inflater.inflate(R.layout.action_text_item, null);
		TextView title = (TextView) row.findViewById(R.id.grid_item1);
		ImageView icon = (ImageView) row.findViewById(R.id.grid_arrow);
		// The color is set on every bind, so recycled rows show the current highlight.
		title.setTextColor(view.getResources().getColor(
				CListGridImgTxtView.getSelectedPosition(view) == position ? R.color.title_up : R.color.dark_gray));
		// Type 1 shows no arrow; type 10 gets the up arrow and any other type the down arrow.
		icon.setVisibility(action.actionType == 1 ? View.GONE : View.VISIBLE);
		icon.setImageResource(action.actionType == 10 ? R.drawable.up2 : R.drawable.down2);
		title.setText(action.title);
		// The listener sits on the title, not the row, so only the text takes taps; the tag
		// carries its action to onClick.
		title.setTag(action);
		title.setOnClickListener(this);
		return row;
	}

	@Override
	public final void onClick(View v) {
		CListGridImgTxtView.setSelectedItem(view, (ActionItem) v.getTag());
		CListGridImgTxtView.reload(view);
	}
}
