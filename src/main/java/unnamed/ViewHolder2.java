/*
 * Holds a row's icon and title views for ListItemAdapter, which stores it as the row's tag; the
 * constructor ignores its adapter argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表项缓存对象
 */
final class ViewHolder2 {
	
	/**
     * 图标引用
     */
	ImageView iconView;
	
	/**
	 * 标题文字框引用
	 */
	TextView titleView;

	ViewHolder2(ListItemAdapter adapter) {
	}
}
