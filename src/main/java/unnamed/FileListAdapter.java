/*
 * Backs a file browser list. Position 0 is the parent-directory row, and every other row shows a
 * file or folder from FileListActivity.getPaths. The files list sets the row count and the per-row
 * null check, but each File comes from the activity's path list at the same position, so the two
 * lists must stay aligned. Rows get alternating stripe colours, a touch listener that highlights
 * on press, and a click listener bound to their position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2226678.FileListActivity;
import cn.ralrotra.client2226678.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class FileListAdapter extends BaseAdapter {
	private ArrayList files;
	private int layoutId;
	final FileListActivity activity;
	private LayoutInflater inflater;

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public FileListAdapter(FileListActivity activity, Context context, ArrayList files) {
		this.activity = activity;
		this.files = files;
		this.layoutId = R.layout.item_listfiles;

		// 获得输入母体
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return files.size();
	}

	@Override
	public final Object getItem(int position) {
		return files.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// 填充布局
		if (convertView == null) {
			// A recycled view is reused without being reset, so each branch below sets the icon,
			// the label and the visibility of the description itself.
			convertView = inflater.inflate(layoutId, parent, false);
		}

		String info = (String) files.get(position);
		// A null entry returns the view without binding anything to it.
		if (info != null) {
			// 交互效果
			if (position % 2 == 1)
				convertView.setBackgroundColor(convertView.getResources()
						.getColor(R.color.row_bg));
			else
				convertView.setBackgroundColor(convertView.getResources()
						.getColor(R.color.bg_color));
			// Odd rows use row_bg and even rows use bg_color. RowTouchListener gets the same
			// position so it can restore that stripe after a press.
			convertView.setOnTouchListener(new RowTouchListener(this, position));

			// 标题
			final TextView labelView = (TextView) convertView
					.findViewById(R.id.label);
			labelView.setVisibility(TextView.VISIBLE);
			// Position 0 is the parent-directory entry. Its label comes from a string resource,
			// not from the path list.
			if (position > 0) {
				File file = new File((String) FileListActivity.getPaths(activity).get(position));
				// 图标
				if (file.isDirectory()) {
					((ImageView) convertView.findViewById(R.id.icon))
							.setImageDrawable(convertView.getResources()
									.getDrawable(R.drawable.foldericon));
					convertView.findViewById(R.id.description)
							.setVisibility(TextView.GONE);
				} else {
					((ImageView) convertView.findViewById(R.id.icon))
							.setImageDrawable(convertView.getResources()
									.getDrawable(R.drawable.fileicon));

					TextView descriptionView = (TextView) convertView
							.findViewById(R.id.description);

					// Calendar.MONTH counts from zero, so the format adds 1. The year is padded to
					// four characters and the other fields to two digits.
					Date fileDate = new Date(file.lastModified());
					Calendar cal = Calendar.getInstance();
					cal.setTime(fileDate);

					// 详情
					String dateStr = String.format("%1$4d-%2$02d-%3$02d %4$02d:%5$02d",
									cal.get(Calendar.YEAR), cal
											.get(Calendar.MONTH) + 1, cal
											.get(Calendar.DAY_OF_MONTH), cal
											.get(Calendar.HOUR_OF_DAY), cal
											.get(Calendar.MINUTE));
					
					long size = file.length();
					String sizeStr;
					// Sizes are cut down to whole units: 1500 bytes shows as 1KB, and 3,000,000
					// bytes shows as 2MB (3,000,000/1024/1024 is 2.86, truncated to 2).
					if (size < 1024) {
						sizeStr = String.format("%d字节", size);
					} else if (size >= 1024 && size < (1024 * 1024)) {
						sizeStr = String.format("%dKB", size / 1024);
					} else if (size >= (1024 * 1024)) {
						sizeStr = String.format("%dMB", size / 1024 / 1024);
					} else {
						sizeStr = "";
					}
					
					descriptionView.setText(dateStr + "    " + sizeStr);
					descriptionView.setVisibility(TextView.VISIBLE);
				}
				labelView.setText(file.getName());
			} else {
				((ImageView) convertView.findViewById(R.id.icon))
						.setImageDrawable(convertView.getResources()
								.getDrawable(R.drawable.parentdiricon));
				labelView.setText(R.string.label_parentdir);
				convertView.findViewById(R.id.description)
						.setVisibility(TextView.GONE);
			}
			labelView.setMinLines(2);

			// 分割线
			convertView.findViewById(R.id.next_line).setVisibility(
					TextView.GONE);

			// A new listener is made on each bind so that a recycled view gets the position it now
			// shows.
			convertView.setOnClickListener(new FileItemClickListener(this,
					position));
		}
		return convertView;

	}
}
