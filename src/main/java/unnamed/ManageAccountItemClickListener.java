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
		Intent i = new Intent();

		// 根据位置显示页面
		switch (position) {
		case 0:
			i.setClass(this.parent.activity, ChangeUsernameActivity.class);
			break;
		case 1:
			i.setClass(this.parent.activity, ChangePasswordActivity.class);
			break;
		case 2:
			i.setClass(this.parent.activity, LoginActivity.class);
			break;
		case 3:
			i.setClass(this.parent.activity, UserInfoActivity.class);
			break;
		}
		i.putExtra("isExtends", true);
		this.parent.activity.startActivity(i);
	}
}
