/*
 * On click, opens the phone dialer with the map card's phone number already filled in; the dialer
 * does not place the call itself.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client2226678.MapCardActivity;

final class DialClickListener implements View.OnClickListener {

	private MapCardUpdater updater;

	DialClickListener(MapCardUpdater updater) {
		this.updater = updater;
	}

	@Override
	public final void onClick(View v) {
		// The number is read from the current card info at click time, not when the listener is
		// created.
		Uri uri = Uri.parse("tel:"
				+ MapCardActivity.getCardInfo(updater.activity).phone);
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		updater.activity.startActivity(intent);
	}

}
