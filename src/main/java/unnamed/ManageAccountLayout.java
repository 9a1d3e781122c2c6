/*
 * Inflates the shared list layout, fills it with the four account menu labels, attaches
 * ManageAccountItemClickListener to handle taps and sets the screen title. The ListView is stored
 * on the activity, so the activity can reach it after this constructor returns.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client2226678.ManageAccountActivity;
import cn.ralrotra.client2226678.R;

public final class ManageAccountLayout extends RelativeLayout {
	final ManageAccountActivity activity;

	public ManageAccountLayout(final ManageAccountActivity activity,
			Context context) {
		super(context);
		this.activity = activity;

		inflate(context, R.layout.activity_list, this);

		// 列表
		activity.listView = (ListView) findViewById(R.id.list);
		activity.listView.setDividerHeight(1);
		// The order of these labels fixes the row positions that ManageAccountItemClickListener
		// switches on, so reordering them here means changing that switch too.
		activity.listView.setAdapter(new ArrayAdapter(activity,
				android.R.layout.simple_list_item_1, new String[] {
						activity.getString(R.string.label_menumanage),
						activity.getString(R.string.label_managepwd),
						activity.getString(R.string.label_switchaccount),
						activity.getString(R.string.label_userinfo) }));

		activity.listView
				.setOnItemClickListener(new ManageAccountItemClickListener(this,
						activity));

		// 标题
		activity.setHeaderTitle(getResources().getString(R.string.label_account), null);
	}
}
