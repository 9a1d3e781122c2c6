/*
 * Receives location updates for the main activity, stores the latest fix and publishes it as a
 * "latitude,longitude" string in AppConfig.location. While no content result exists, a fix or a
 * disabled provider starts the content loader on a new thread unless loading is already under way.
 * Status changes are only logged under the GPS tag.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import cn.ralrotra.client2226678.main;

public final class LocationUpdateListener implements LocationListener {
	private main activity;
	
	public LocationUpdateListener(main activity) {
		this.activity = activity;
	}
	
	@Override
    public void onLocationChanged(Location location) {
		main.setLastLocation(activity, location);
        // Example: latitude 31.2 and longitude 121.5 give "31.2,121.5"; doubles print in full, so
        // more digits may appear.
        AppConfig.location = main.getLastLocation(activity).getLatitude() + "," + main.getLastLocation(activity).getLongitude();
        if (main.getContentResult(activity) == null) {
	        ImageUrlBuilder.log("locationManager.removeUpdates");
	        // Only a network-provider fix stops updates; a fix from any other provider leaves them
	        // running.
	        if (LocationManager.NETWORK_PROVIDER.equals(location.getProvider())) {
	        	main.getLocationManager(activity).removeUpdates(this);
	        }
	        if (!main.isLoading(activity)) {
		        ImageUrlBuilder.log("loadContent 3");
		    	// The loading flag is set before the thread starts, so a later callback on this
		    	// path sees it and does not start a second loader.
		    	main.setLoading(activity, true);
				new Thread(main.getContentLoader(activity)).start();
	        }
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
    	if (main.getContentResult(activity) == null) {
	    	if (!main.isLoading(activity)) {
		    	main.setLoading(activity, true);
				new Thread(main.getContentLoader(activity)).start();
	        }
    	}
    }
	
    @Override
    public void onProviderEnabled(String provider) {
    }


    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    	switch (status) {
        case LocationProvider.AVAILABLE:
                ImageUrlBuilder.logInfo("GPS", "当前GPS状态为可见状态");
                break;
        case LocationProvider.OUT_OF_SERVICE:
                ImageUrlBuilder.logInfo("GPS", "当前GPS状态为服务区外状态");
                break;
        case LocationProvider.TEMPORARILY_UNAVAILABLE:
                ImageUrlBuilder.logInfo("GPS", "当前GPS状态为暂停服务状态");
                break;
    	}
    }


         //监视地理位置变化
}
