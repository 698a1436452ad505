/*
 * Turns raw accelerometer readings into counted shakes for one listener. onSensorChanged converts
 * each reading to a g-force magnitude. Above the threshold, it applies the slop window and the
 * reset window using mShakeTimestamp and mShakeCount, then calls onShake with the running count.
 * Readings are dropped while no listener is set.
 */
package com.belviTec.Sarbjit.Utility.ShakeDetector;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Accelerometer listener that reports shakes: a reading above SHAKE_THRESHOLD_GRAVITY g counts,
 * readings within SHAKE_SLOP_TIME_MS of the last shake are ignored, and the count starts again
 * after SHAKE_COUNT_RESET_TIME_MS without one.
 */
public class ShakeDetector implements SensorEventListener {
    private static final float SHAKE_THRESHOLD_GRAVITY = 2.7F;
    private static final int SHAKE_SLOP_TIME_MS = 500;
    private static final int SHAKE_COUNT_RESET_TIME_MS = 3000;

    private OnShakeListener mListener;
    private long mShakeTimestamp;
    private int mShakeCount;

    public interface OnShakeListener {
        void onShake(int count);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (mListener == null) {
            return;
        }
        // Dividing each axis by standard gravity expresses it in g.
        float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
        // About 1 when the device lies still
        double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
        // Example: values (25, 10, 9.8) are about (2.55, 1.02, 1.0) g. The magnitude is
        // sqrt(8.54), about 2.92, which is above 2.7, so it counts.
        if (gForce > SHAKE_THRESHOLD_GRAVITY) {
            long now = System.currentTimeMillis();
            // Only applies once a shake has been counted.
            if (mShakeCount > 0 && now - mShakeTimestamp < SHAKE_SLOP_TIME_MS) {
                return;
            }
            // Example: shakes at 0 ms and 600 ms report 1 and 2, and one at 4000 ms resets the
            // count and reports 1. On the first shake mShakeTimestamp is 0, so the count also
            // resets.
            if (now - mShakeTimestamp > SHAKE_COUNT_RESET_TIME_MS) {
                mShakeCount = 0;
            }
            mShakeTimestamp = now;
            mShakeCount++;
            mListener.onShake(mShakeCount);
        }
    }
}
