/*
 * Launches the first item's action when the loaded icon is clicked, after cancelling the pending
 * post-load task and hiding the root layout; an empty item list ignores the click.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.main;

final class IconClickListener2 implements View.OnClickListener {
	private IconLoadTask2 task;
	
	IconClickListener2(IconLoadTask2 task) {
        this.task = task;
    }
	
	public final void onClick(View view) {
		if (task.items.size() > 0) {
			main.getHandler(task.activity).removeCallbacks(main.getPostLoadTask(task.activity));
			main.getRootLayout(task.activity).setVisibility(View.GONE);
			ActionLauncher.startAction(task.activity, (ActionItem)task.items.get(0), null);
	    }
	}
}
