/*
 * Listens to the accelerometer between start and stop, and shakes the given view when the total
 * acceleration passes twice Earth's gravity, at most once per second.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import cn.ralrotra.client2226678.view.CShakeView;

/**
 * Watches the accelerometer while started and shakes the view when the phone is shaken: an
 * acceleration above twice gravity, at most once a second.
 */
public final class ShakeDetector implements SensorEventListener {
	private final SensorManager sensorManager;
	private final CShakeView view;
	private long lastShake;

	public ShakeDetector(Context context, CShakeView view) {
		this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		this.view = view;
	}

	public final void start() {
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// A device without an accelerometer gets no listener, so start does nothing and the view
		// never shakes.
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		}
	}

	public final void stop() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		long now = System.currentTimeMillis();
		// The magnitude includes gravity, about 9.8 at rest, so passing about 19.6 takes a real
		// jolt. lastShake starts at 0, so the first jolt always clears the one-second gap.
		if (Math.sqrt(x * x + y * y + z * z) > 2 * SensorManager.GRAVITY_EARTH && now - lastShake > 1000) {
			lastShake = now;
			view.shake();
		}
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
