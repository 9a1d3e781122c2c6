/*
 * Maps a tap on the account menu to the screen for that row and starts it with the 'isExtends'
 * extra set to true. Positions 0 to 3 match the order of the four labels ManageAccountLayout puts
 * in the list, so the two have to change together.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2226678.ChangePasswordActivity;
import cn.ralrotra.client2226678.ChangeUsernameActivity;
import cn.ralrotra.client2226678.LoginActivity;
import cn.ralrotra.client2226678.ManageAccountActivity;
import cn.ralrotra.client2226678.UserInfoActivity;

final class ManageAccountItemClickListener implements
		AdapterView.OnItemClickListener {
	private ManageAccountLayout parent;

	ManageAccountItemClickListener(ManageAccountLayout layout,
			ManageAccountActivity activity) {
		parent = layout;
	}

	@Override
	public final void onItemClick(AdapterView parent, View v, int position,
			long id) {
		Intent intent = new Intent();

		// 根据位置显示页面
		switch (position) {
		// Example: tapping the third row (position 2), the switch-account label, opens
		// LoginActivity.
		case 0:
			intent.setClass(this.parent.activity, ChangeUsernameActivity.class);
			break;
		case 1:
			intent.setClass(this.parent.activity, ChangePasswordActivity.class);
			break;
		case 2:
			intent.setClass(this.parent.activity, LoginActivity.class);
			break;
		case 3:
			intent.setClass(this.parent.activity, UserInfoActivity.class);
			break;
		}
		intent.putExtra("isExtends", true);
		this.parent.activity.startActivity(intent);
	}
}
