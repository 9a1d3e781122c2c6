/*
 * Supplies the option menu rows. Each OptionItem gives the row's label, the icon is the drawable
 * named 'icon_menu' plus the row position (position 2 uses icon_menu2, whatever its ID), and the
 * item ID chooses the click listener. A view holder kept in the view's tag avoids repeated lookups
 * on recycled rows. Every bind also adds a touch listener and sets the list's background.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2226678.OptionListActivity;
import cn.ralrotra.client2226678.R;

import java.util.ArrayList;

public final class OptionListAdapter extends BaseAdapter {

	final OptionListActivity activity;
	ArrayList items = new ArrayList();
	private LayoutInflater inflater;

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public OptionListAdapter(OptionListActivity activity, Context context,
			ArrayList items) {
		this.activity = activity;
		this.items = items;

		// 获得输入母体
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		// Returns the item's own ID, not its position, so AdapterView callbacks receive the menu
		// ID.
		return ((OptionItem) items.get(position)).itemId;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		OptionItem infoObj = (OptionItem) items.get(position);

		ItemViewHolder holder = null;
		if (infoObj == null) {
			return convertView;
		} else if (convertView == null || convertView.getTag() == null) {
			// A view without a holder tag is inflated afresh, because only views this adapter
			// tagged can be reused.
			holder = new ItemViewHolder(this);

			convertView = inflater.inflate(R.layout.item_option, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.icon = (ImageView) convertView.findViewById(R.id.menu_icon);

			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		// 文字
		holder.title.setText(infoObj.label);
		
		// 图标
		holder.icon.setImageResource(DensityUtil.getDrawableId(activity,
				"icon_menu" + position));
		
		// 根据按钮不同页面
		switch (infoObj.itemId) {
		// IDs 1 to 7 each choose an action. Any other ID adds no click listener, so a recycled
		// view keeps the one it had before.
		case 1:
			convertView.setOnClickListener(new CaptureClickListener(this));
			break;
		case 2:
			convertView.setOnClickListener(new SettingsButtonListener(this));
			break;
		case 3:
			convertView.setOnClickListener(new UpdateClickListener(this));
			break;
		case 4:
			convertView.setOnClickListener(new ShareClickListener(this));
			break;
		case 5:
			convertView.setOnClickListener(new FeedbackClickListener(this));
			break;
		case 6:
			convertView.setOnClickListener(new LogoutClickListener(this));
			break;
		case 7:
			convertView.setOnClickListener(new AccountClickListener(this));
			break;
		}
		// 交互效果
		convertView.setOnTouchListener(new MenuTouchListener(this, position));
		activity.listView.setBackgroundResource(R.drawable.listview_bg_light);

		return convertView;
	}
}
