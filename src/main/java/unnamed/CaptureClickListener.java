/*
 * When its row is clicked, opens the ZXing CaptureActivity, using the option list adapter's
 * activity as the starting context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.zxing.client.android.CaptureActivity;

final class CaptureClickListener implements View.OnClickListener {
	private OptionListAdapter parent;

	CaptureClickListener(OptionListAdapter parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View view) {
		// The adapter's activity is the Context, so the capture screen opens on top of the option
		// list.
		Intent intent = new Intent(parent.activity, CaptureActivity.class);
		parent.activity.startActivity(intent);
	}
}
