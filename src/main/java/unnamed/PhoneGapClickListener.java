/*
 * Icon click handler: with a non-empty item list it removes the pending timeout task, hides the
 * root layout, runs the first item's action and then releases the ready latch; otherwise it does
 * nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.PhoneGap;

final class PhoneGapClickListener implements View.OnClickListener {
	private PhoneGapHost owner;
	
	PhoneGapClickListener(PhoneGapHost host) {
		owner = host;
	}
	
	@Override
	public final void onClick(View view) {
		if (owner.items.size() > 0) {
			owner.activity.handler.removeCallbacks(PhoneGap.getTimeoutTask(owner.activity));
			PhoneGap.getRootLayout(owner.activity).setVisibility(View.GONE);
			ActionLauncher.startAction(owner.activity, (ActionItem)owner.items.get(0), null);
			PhoneGap.getReadyLatch().countDown();
		}
	}
}
