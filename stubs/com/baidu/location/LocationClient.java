// Stand-in for the Baidu location SDK's LocationClient: answers with the device's last known position (Android's LocationManager), every scanSpan ms while started.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;

import java.util.ArrayList;

public class LocationClient implements Runnable {
	private final Context context;
	private final ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(this);
	}

	/** 0 when a fix is on its way, 1 when the client is not started. */
	public int requestLocation() {
		// The Baidu SDK also answers 2 when no listener is registered and 6 for requests too close
		// together; this stub only ever returns 0 or 1.
		if (!started)
			return 1;
		handler.removeCallbacks(this);
		handler.post(this);
		return 0;
	}

	@Override
	public void run() {
		if (!started)
			return;
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location last = null;
		try {
			if (option.openGps)
				last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (last == null)
				last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		} catch (SecurityException e) {
			last = null;
		}
		BDLocation fix = last == null ? new BDLocation(62, 0, 0, 0, 0)
				: new BDLocation(LocationManager.GPS_PROVIDER.equals(last.getProvider()) ? 61 : 161, last.getLatitude(),
						last.getLongitude(), last.getAccuracy(), last.getBearing());
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
			listener.onReceiveLocation(fix);
		if (option.scanSpan >= 1000)
			handler.postDelayed(this, option.scanSpan);
	}
}
