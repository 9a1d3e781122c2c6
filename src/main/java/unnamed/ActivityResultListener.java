/*
 * Callback that receives an activity result's request code, result code and data Intent.
 */
package unnamed;

import android.content.Intent;

/**
 * 界面活动选取结果回调
 */
public interface ActivityResultListener {
	void handleResult(final int requestCode, final int resultCode, final Intent data);
}
