// Stand-in for the Baidu map SDK's BMapManager: the map engine, here only checking that it was given a key.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	public BMapManager(Context context) {
	}

	/** Takes the key; an empty key is refused (permission state 300), as the engine would. */
	public boolean init(String key, MKGeneralListener listener) {
		if (key == null || key.length() == 0) {
			listener.onGetPermissionState(300);
			return false;
		}
		return true;
	}
}
