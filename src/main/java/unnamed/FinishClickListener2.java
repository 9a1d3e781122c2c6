/*
 * Closes the media player screen by calling finish on its activity when the attached view is
 * clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.MediaPlayerActivity;

public final class FinishClickListener2 implements View.OnClickListener {
	private MediaPlayerActivity activity;

	public FinishClickListener2(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
