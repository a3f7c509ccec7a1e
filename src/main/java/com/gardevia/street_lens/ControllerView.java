package com.gardevia.street_lens;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * The search view: finds the places of the current view around the device and tells how many
 * there are. Laying the device flat opens the map of them.
 */
public class ControllerView extends Activity {
    /** Set when the map could not be set up; the map is then not opened again. */
    public static boolean mMapNotAvailable = false;
    /** True while the map is shown. */
    public static boolean mHorizontal = false;
    /** Keeps the map's tilt polling going. */
    public static boolean mMapThreadActive = false;
    /** Set by Back on the map; later resumes of the map close it. */
    public static boolean mBackKeyPressed = false;
    /** The places found, which the map shows. */
    public static LocationCollection lc = new LocationCollection(0);
    public static TiltDetector mTiltDetector = null;
    public static TiltValues mTiltValues = null;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /** Every 500 ms: opens the map once the device lies flat, unless it is shown or not available. */
    private final Runnable mPollTilt = new Runnable() {
        public void run() {
            mTiltDetector.GetLatestValues(mTiltValues);
            if (mTiltValues.Roll > -40.0f && mTiltValues.Roll < 40.0f && !mHorizontal && !mMapNotAvailable) {
                mHorizontal = true;
                startActivity(new Intent(ControllerView.this, MapViewActivity.class));
            }
            mHandler.postDelayed(this, 500);
        }
    };

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // A new visit: the last one's flags are cleared.
        mMapNotAvailable = false;
        mHorizontal = false;
        mMapThreadActive = false;
        mBackKeyPressed = false;

        // The last known location of the providers this app may use.
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location location = null;
        for (String provider : locationManager.getProviders(true)) {
            location = locationManager.getLastKnownLocation(provider);
            if (location != null)
                break;
        }
        if (location != null) {
            MainActivity.mLat = location.getLatitude();
            MainActivity.mLon = location.getLongitude();
            PlacesCategoriesAndData.GetPlacesData(this);
        }
        else {
            lc = new LocationCollection(0);
        }

        TextView text = new TextView(this);
        text.setText(lc.count + " places found");
        setContentView(text);

        mTiltValues = new TiltValues();
        mTiltDetector = new TiltDetector();
        mTiltDetector.Start(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHandler.postDelayed(mPollTilt, 500);
    }

    @Override
    protected void onPause() {
        mHandler.removeCallbacks(mPollTilt);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mTiltDetector.Stop();
        super.onDestroy();
    }
}
