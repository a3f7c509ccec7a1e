package com.gardevia.street_lens;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.util.concurrent.TimeUnit;

/** The device under the app in tests: its shared state reset, its location and its tilt. */
final class Device {
    static final double LAT = 51.5074;
    static final double LON = -0.1278;

    /**
     * Clears the screens' shared state, grants location and fits an accelerometer. An earlier
     * map's tilt polling is given time to stop.
     */
    static void reset() throws InterruptedException {
        if (ControllerView.mMapThreadActive) {
            ControllerView.mMapThreadActive = false;
            Thread.sleep(600);
        }
        MainActivity.mCurrentView = 1;
        MainActivity.sGlobalState = 0;
        MainActivity.sDetailsView = false;
        SearchListActivity.mSearchString = null;
        PlacesCategoriesAndData.ResetSearchData();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    static void locate(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Turns the device by roll degrees about its long axis; 0 lies flat. */
    static void tilt(double roll) {
        double r = Math.toRadians(roll);
        Sensor sensor = sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor,
                new float[] {(float) (9.81 * Math.sin(r)), 0f, (float) (9.81 * Math.cos(r))}).build());
    }

    static ControllerView startController(int view) {
        MainActivity.mCurrentView = view;
        return Robolectric.buildActivity(ControllerView.class).setup().get();
    }

    /** Lets the search view poll the tilt once; returns what it started, or null. */
    static Intent poll(ControllerView controller) {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return shadowOf(controller).getNextStartedActivity();
    }

    private static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }
}
