package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.view.CListGridImgTxtView;

import java.util.ArrayList;

/**
 * Cells of the image and text grid for image items: the image over the title of the item's first
 * action. A tap on an item with a parameter loads the grid again for it, else opens its action.
 */
public final class MediaGridAdapter extends BaseAdapter implements View.OnClickListener {
	private CListGridImgTxtView view;
	private BaseActivity activity;
	ArrayList items;

	MediaGridAdapter(CListGridImgTxtView view, BaseActivity activity) {
		this.view = view;
		this.activity = activity;
		// The adapter shares the list the view fetched, so getCount follows its size with no copy.
		this.items = CListGridImgTxtView.getFetchedItems(view);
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
		// The cell's title is the first action's title, or "" when the item has no actions.
		ImageItem item = (ImageItem) items.get(position);
		// This adapter is the click listener, and onClick casts the tapped view's tag to
		// ImageItem, so the bound cell must carry the item as its tag.
		return ImageTextGridAdapter.bindCell(activity, convertView, CListGridImgTxtView.getItemWidth(view), item.image,
				item.actions.size() > 0 ? ((ActionItem) item.actions.get(0)).title : "", item, this);
	}

	@Override
	public final void onClick(View v) {
		ImageItem item = (ImageItem) v.getTag();
		// A non-empty parameter wins over the actions: it goes onto the selected item and the grid
		// reloads. An item with neither does nothing.
		if (!item.actionParam.equals("")) {
			CListGridImgTxtView.getSelectedItem(view).actionParam = item.actionParam;
			CListGridImgTxtView.reload(view);
		} else if (item.actions.size() > 0) {
			ActionLauncher.startContextAction(activity, (ActionItem) item.actions.get(0), null);
		}
	}
}
