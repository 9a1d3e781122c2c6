/*
 * Inflates the shared list layout, stores its ListView on the activity with one-pixel dividers,
 * and then lets OptionListActivity.initList fill it. The list has to be assigned before initList
 * runs.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client2226678.OptionListActivity;
import cn.ralrotra.client2226678.R;

public final class OptionListLayout extends RelativeLayout {
	public OptionListLayout(OptionListActivity activity, Context context) {
		super(context);

		inflate(context, R.layout.activity_list, this);

		// 列表
		activity.listView = (ListView) findViewById(R.id.list);
		activity.listView.setDividerHeight(1);

		OptionListActivity.initList(activity);
	}
}
