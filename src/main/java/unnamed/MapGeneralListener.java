/*
 * Receives network and permission callbacks from the Baidu map SDK. It logs each error code and
 * shows a long network-error toast using the application context.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2226678.MyApplication;
import cn.ralrotra.client2226678.R;

import com.baidu.mapapi.MKGeneralListener;

public final class MapGeneralListener implements MKGeneralListener {

	/**
	 * 网络状态
	 * 
	 * @param error
	 */
	@Override
	public final void onGetNetworkState(int error) {
		// Every network-state callback shows the toast, whatever the code.
		ImageUrlBuilder.logDebug("MyGeneralListener", "onGetNetworkState error is "
				+ error);
		Toast.makeText(
				MyApplication.instance.getApplicationContext(),
				MyApplication.instance.getString(R.string.network_error),
				Toast.LENGTH_LONG).show();
	}

	/**
	 * 授权状态
	 * 
	 * @param error
	 */
	@Override
	public final void onGetPermissionState(int error) {
		ImageUrlBuilder.logDebug("MyGeneralListener",
				"onGetPermissionState error is " + error);
		// Only code 0 shows the toast and sets MyApplication.permissionGranted to false; any other
		// code is only logged.
		if (error == 0) {
			Toast.makeText(
					MyApplication.instance.getApplicationContext(),
					MyApplication.instance.getString(R.string.network_error),
					Toast.LENGTH_LONG).show();
			MyApplication.instance.permissionGranted = false;
		}
	}
}
