/*
 * Grid button handler that returns to the main screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2226678.main;

final class HomeClickListener implements View.OnClickListener {
	private ImageGridAdapter owner;
	
	HomeClickListener(ImageGridAdapter adapter) {
		owner = adapter;
	}
	
	@Override
	public final void onClick(View view) {
		/* 打开首页 */
		Intent intent = new Intent(owner.context, main.class);
		// CLEAR_TOP together with SINGLE_TOP reuses an existing main instance and closes the
		// activities above it instead of stacking a new copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		owner.context.startActivity(intent);
	}
}
