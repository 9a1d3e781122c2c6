// Stand-in for the Baidu location SDK's BDLocation: one fix of the device's position (161 network, 61 GPS, 62 none).
package com.baidu.location;

public class BDLocation {
	private final int locType;
	private final double latitude;
	private final double longitude;
	private final float radius;
	private final float direction;

	BDLocation(int locType, double latitude, double longitude, float radius, float direction) {
		this.locType = locType;
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.direction = direction;
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public float getDirection() {
		return direction;
	}
}
