package com.gardevia.street_lens;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer and keeps the latest roll: the device's turn about its long axis,
 * in degrees, 0 when it lies flat and 90 either way when it stands on its long side.
 */
public class TiltDetector implements SensorEventListener {
    private volatile float mRoll = 0;
    private SensorManager mSensorManager = null;

    public void Start(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null)
            mSensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    public void Stop() {
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        mRoll = (float) Math.toDegrees(Math.atan2(event.values[0], event.values[2]));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void GetLatestValues(TiltValues values) {
        values.Roll = mRoll;
    }
}
