/*
 * Seeks the player when the user drags the seek bar. The bar position becomes a time through its
 * share of the bar's maximum, applied to the player's duration. Changes made by code are ignored,
 * and the start and stop of a drag do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import cn.ralrotra.client2226678.MediaPlayerActivity;

public final class MediaSeekListener implements SeekBar.OnSeekBarChangeListener {
	
	private MediaPlayerActivity activity;
	
	public MediaSeekListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}

    /**
     * 停止拖拉拉动条时触发的事件
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    	            
    }

    /**
     * 开始拖拉拉动条时触发的事件
     */    
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    	            
    }

    /**
     * 拖拉拉动条进度改变时触发的事件
     * @param seekBar SeekBar
     * @param progress progress
     * @param fromUser fromUser
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (fromUser) {
			// Example: progress 25 of a maximum of 100, on a clip 200,000 ms long, seeks to 50,000
			// ms. The 1.0 keeps the division from truncating to 0.
			MediaPlayerActivity.getPlayer(activity)
					.seekTo(
							(int) (progress * 1.0 / seekBar.getMax() * MediaPlayerActivity.getPlayer(activity)
									.getDuration()));
			seekBar.setProgress(progress);
		}
	}
}
