/*
 * Shows nearby places as markers on a traffic-enabled map, together with a marker at the user's
 * own position. The screen closes itself when the device rolls past a tilt limit or the back key
 * is pressed. onCreate reads the distance unit and requests the map. onMapReady and onResume both
 * run the same setup: load icon descriptors for the current view, rebuild the layer spinner and
 * markers from ControllerView.lc, then start the tilt-polling thread. A failed setup in
 * onMapReady, or in uponResume once the map exists, is retried 100 ms later; a second failure
 * marks the map unavailable and closes the screen. Static flags on ControllerView and MainActivity
 * carry state shared with other screens: mMapThreadActive stops polling, mBackKeyPressed and
 * sGlobalState steer resume, and mCurrentView picks the icons and the search radius.
 */
package com.gardevia.street_lens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;

public class MapViewActivity extends FragmentActivity implements AdapterView.OnItemSelectedListener, OnMapReadyCallback {

    /**
     * Both hold this activity, set in onCreate, so the anonymous Runnable and Thread classes can
     * use it as a Context or call finish() on it.
     */
    Context mContext = null;
    Activity mActivity = null;
    /**
     * Maps each place marker added by setUpMap to its row i in the lc arrays, for the info-window
     * click handler to look up.
     */
    HashMap<Marker, cIndex> mMarkerIndexes = new HashMap<Marker, cIndex>();

    /**
     * Set in onMapReady and reset to null in onDestroy; setUpMapIfNeeded and checkReady treat null
     * as no map yet.
     */
    private GoogleMap mMap;
    /**
     * Icon descriptors per place category. InitializeBitmaps fills only those the current view
     * needs, and setUpMap uses mBitmapDescCloseby for any that are still null.
     */
    private BitmapDescriptor mBitmapDescFood = null;
    private BitmapDescriptor mBitmapDescShopping = null;
    private BitmapDescriptor mBitmapDescTaxi = null;
    private BitmapDescriptor mBitmapDescBus = null;
    private BitmapDescriptor mBitmapDescTrain = null;
    private BitmapDescriptor mBitmapDescBank = null;
    private BitmapDescriptor mBitmapDescFuel = null;
    private BitmapDescriptor mBitmapDescDoctor = null;
    private BitmapDescriptor mBitmapDescFire = null;
    private BitmapDescriptor mBitmapDescPolice = null;
    private BitmapDescriptor mBitmapDescLandmarks = null;
    private BitmapDescriptor mBitmapDescTemple = null;
    private BitmapDescriptor mBitmapDescMosque = null;
    private BitmapDescriptor mBitmapDescChurch = null;
    private BitmapDescriptor mBitmapDescReligious = null;
    /**
     * Loaded on every InitializeBitmaps call, so it is always available as the fallback icon.
     */
    private BitmapDescriptor mBitmapDescCloseby = null;

    /**
     * Chosen once in onCreate; setUpMap uses it to format each marker's distance snippet.
     */
    private boolean mDisplayInMiles = false;

    /**
     * This screen's tilt polling thread; later setups keep it while it runs.
     */
    private Thread mChangeViewThread = null;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        mContext = this;
        mActivity = this;

        setContentView(R.layout.maps_traffic);
        utils.AddAdView(mActivity);

        Log.i("MapView", "OnCreate");

        // Set Distance measurement unit
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        if(preferences != null) {
            // The preference is stored as a string, default "0". A non-numeric value makes
            // parseInt throw and aborts onCreate.
            // Any value other than 1 keeps the metric display.
            if (Integer.parseInt(preferences.getString("distanceunit", "0")) == 1) {            // miles
                mDisplayInMiles = true;
            }
        }

        // getMapAsync delivers the map to onMapReady on the main thread; until then mMap stays
        // null and any setup attempt returns false.
        SupportMapFragment supportMapFragment = (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map);
        supportMapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        boolean bResult = false;
        mMap = googleMap;

        try {
            // Initialization errors are swallowed; the setup below decides whether the map is
            // usable.
            MapsInitializer.initialize(this);
        }
        catch (Exception e) {}

        try {
            InitializeBitmaps();
            if (setUpMapIfNeeded()) {
                bResult = true;        // Map exists
                startChangeViewLogicThread();

            }
        }
        catch (Exception e) {
            bResult = false;
        }

        if(bResult == false) {
            // Retries once: it sleeps 100 ms off the UI thread, then repeats the setup on the UI
            // thread, where view and map calls must run. A second failure clears the horizontal
            // and polling flags, sets mMapNotAvailable and closes the screen.
            final int c_pause = 100;
            // Map not available (later ?)
            new Thread(new Runnable() {
                public void run() {
                    try{Thread.sleep(c_pause);} catch (Exception e) {}

                    runOnUiThread(new Runnable() {
                        public void run() {

                            // check again
                            if(setUpMapIfNeeded() == false){
                                // not available
                                ControllerView.mMapNotAvailable = true;
                                ControllerView.mHorizontal = false;
                                ControllerView.mMapThreadActive = false;
                                mActivity.finish();
                            }
                            else {
                                startChangeViewLogicThread();
                            }
                        }
                    });
                }
            }).start();
        }
        // Also runs the resume logic (orientation and back-key checks, a second setup, which
        // replaces the markers and keeps the polling thread) once the map exists.
        uponResume();
    }

    /**
     * Loads marker icons by MainActivity.mCurrentView. View 1 loads all fifteen category icons,
     * and views 2 to 8 load only their own group. Any other value, such as 9 set by the search
     * screen, loads nothing but the close-by icon. Descriptors set by an earlier call stay set.
     * Example: view 5 loads bank and fuel, so a place of type 1 shown in that view falls back to
     * the close-by icon in setUpMap.
     */
    private void InitializeBitmaps()
    {
        mBitmapDescCloseby = BitmapDescriptorFactory.fromResource(R.drawable.closeby_marker);
        switch(MainActivity.mCurrentView)
        {
            case 1:
                mBitmapDescFood = BitmapDescriptorFactory.fromResource(R.drawable.food_marker);
                mBitmapDescShopping = BitmapDescriptorFactory.fromResource(R.drawable.shopping_marker);
                mBitmapDescLandmarks = BitmapDescriptorFactory.fromResource(R.drawable.landmark_marker);
                mBitmapDescTaxi = BitmapDescriptorFactory.fromResource(R.drawable.taxi_marker);
                mBitmapDescBus = BitmapDescriptorFactory.fromResource(R.drawable.bus_marker);
                mBitmapDescTrain = BitmapDescriptorFactory.fromResource(R.drawable.train_marker);
                mBitmapDescBank = BitmapDescriptorFactory.fromResource(R.drawable.bank_marker);
                mBitmapDescFuel = BitmapDescriptorFactory.fromResource(R.drawable.fuel_marker);
                mBitmapDescDoctor = BitmapDescriptorFactory.fromResource(R.drawable.doctor_marker);
                mBitmapDescFire = BitmapDescriptorFactory.fromResource(R.drawable.fire_marker);
                mBitmapDescPolice = BitmapDescriptorFactory.fromResource(R.drawable.police_marker);
                mBitmapDescTemple = BitmapDescriptorFactory.fromResource(R.drawable.temple_marker);
                mBitmapDescChurch = BitmapDescriptorFactory.fromResource(R.drawable.church_marker);
                mBitmapDescMosque = BitmapDescriptorFactory.fromResource(R.drawable.mosque_marker);
                mBitmapDescReligious = BitmapDescriptorFactory.fromResource(R.drawable.religious_marker);
                break;
            case 2:
                mBitmapDescFood = BitmapDescriptorFactory.fromResource(R.drawable.food_marker);
                break;
            case 3:
                mBitmapDescLandmarks = BitmapDescriptorFactory.fromResource(R.drawable.landmark_marker);
                break;
            case 4:
                mBitmapDescShopping = BitmapDescriptorFactory.fromResource(R.drawable.shopping_marker);
                break;
            case 5:
                mBitmapDescBank = BitmapDescriptorFactory.fromResource(R.drawable.bank_marker);
                mBitmapDescFuel = BitmapDescriptorFactory.fromResource(R.drawable.fuel_marker);
                break;
            case 6:
                mBitmapDescDoctor = BitmapDescriptorFactory.fromResource(R.drawable.doctor_marker);
                mBitmapDescFire = BitmapDescriptorFactory.fromResource(R.drawable.fire_marker);
                mBitmapDescPolice = BitmapDescriptorFactory.fromResource(R.drawable.police_marker);
                break;
            case 7:
                mBitmapDescTaxi = BitmapDescriptorFactory.fromResource(R.drawable.taxi_marker);
                mBitmapDescBus = BitmapDescriptorFactory.fromResource(R.drawable.bus_marker);
                mBitmapDescTrain = BitmapDescriptorFactory.fromResource(R.drawable.train_marker);
                break;
            case 8:
                mBitmapDescTemple = BitmapDescriptorFactory.fromResource(R.drawable.temple_marker);
                mBitmapDescChurch = BitmapDescriptorFactory.fromResource(R.drawable.church_marker);
                mBitmapDescMosque = BitmapDescriptorFactory.fromResource(R.drawable.mosque_marker);
                mBitmapDescReligious = BitmapDescriptorFactory.fromResource(R.drawable.religious_marker);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        uponResume();
    }

    /**
     * Shared by onResume and onMapReady. A back press recorded in ControllerView.mBackKeyPressed
     * closes the screen at once.
     */
    public void uponResume(){
        boolean bResult = false;
        if(ControllerView.mBackKeyPressed == true){
            ControllerView.mMapThreadActive = false;
            finish();
        }
        else {
            Log.i("MapView", "OnResume");

            // We need to find correct orientation
            int orientation = getResources().getConfiguration().orientation;
            Log.i("Orientation", " " + orientation);

            // In portrait, Splash is started and sGlobalState is set to 7. A later portrait resume
            // with that state, or any landscape resume, goes on to the map setup instead.
            if (orientation == Configuration.ORIENTATION_PORTRAIT &&
                    MainActivity.sGlobalState != 7) {
                Intent intent = new Intent(mContext, Splash.class);
                startActivity(intent);
                MainActivity.sGlobalState = 7;
            } else {

                try {
                    MapsInitializer.initialize(this);
                } catch (Exception e) {
                }

                try {
                    InitializeBitmaps();

                    if (setUpMapIfNeeded()) {
                        bResult = true;        // Map exists
                        startChangeViewLogicThread();
                    }
                } catch (Exception e) {
                    bResult = false;
                }

                // Until onMapReady brings the map, it is not missing: onMapReady sets it up.
                if (bResult == false && mMap != null) {
                    // Same single 100 ms retry as in onMapReady.
                    final int c_pause = 100;
                    // Map not available (later ?)
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                Thread.sleep(c_pause);
                            } catch (Exception e) {
                            }

                            runOnUiThread(new Runnable() {
                                public void run() {

                                    // check again
                                    if (setUpMapIfNeeded() == false) {
                                        // not available
                                        ControllerView.mMapNotAvailable = true;
                                        ControllerView.mHorizontal = false;
                                        ControllerView.mMapThreadActive = false;
                                        mActivity.finish();
                                    } else {
                                        startChangeViewLogicThread();
                                    }
                                }
                            });
                        }
                    }).start();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("MapView", "OnPause");
    }

    @Override
    protected void onDestroy()
    {
        // Afterwards setUpMapIfNeeded and checkReady both report that there is no map.
        mMap = null;
        Log.i("MapView", "OnDestroy");
        super.onDestroy();
    }

    /**
     * Sets the shared back-key flag that uponResume checks. Clearing mMapThreadActive makes the
     * polling loop exit after its current sleep.
     */
    public void onBackPressed() {
        ControllerView.mBackKeyPressed = true;
        ControllerView.mMapThreadActive = false;
        finish();
    }


    /**
     * If the map is not already created, this method will set it up.
     */

    private boolean setUpMapIfNeeded() {
        // Returns false only when no map has arrived yet. Otherwise it rebuilds the spinner and
        // the markers and returns true.
        if (mMap == null) {
            return false;
        }

        // Stops any running camera move before setUpMap clears the map and moves the camera again.
        mMap.stopAnimation();
        // Setup layers spinner.
        Spinner layerSpinner = findViewById(R.id.layers_spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(mContext, R.array.layers_array,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        layerSpinner.setAdapter(adapter);

        // Read MapType
         Settings settings = new Settings();
        settings.Initialize(this);
        // The stored map type is used as a position in R.array.layers_array. onItemSelected saves
        // the chosen position back, so both sides use the same indexing.
        layerSpinner.setSelection(settings.getMapType());
        // Layer changes come back to onItemSelected.
        layerSpinner.setOnItemSelectedListener(this);
        // Show Traffic
        mMap.setTrafficEnabled(true);

        if (mMap != null) {
            setUpMap();
        }
        return true;
    }

    private void setUpMap() {
        // A new setup replaces the markers of the last one.
        mMap.clear();
        mMarkerIndexes.clear();
        // Populate map with markers.
        for(int i = 0; i < ControllerView.lc.count; ++i) {
            MarkerOptions markerOptions = new MarkerOptions();

            markerOptions.position(new LatLng(ControllerView.lc.latitude[i], ControllerView.lc.longitude[i]));

            BitmapDescriptor descToUse = null;
            // Place type codes 1 to 15 are a different numbering from the view numbers in
            // InitializeBitmaps. A code outside this list, or one whose icon was not loaded for
            // the current view, gets the close-by icon.
            switch (ControllerView.lc.type[i]) {
                case 1:
                    descToUse = mBitmapDescFood;
                    break;
                case 2:
                    descToUse = mBitmapDescShopping;
                    break;
                case 3:
                    descToUse = mBitmapDescTaxi;
                    break;
                case 4:
                    descToUse = mBitmapDescBus;
                    break;
                case 5:
                    descToUse = mBitmapDescTrain;
                    break;
                case 6:
                    descToUse = mBitmapDescBank;
                    break;
                case 7:
                    descToUse = mBitmapDescFuel;
                    break;
                case 8:
                    descToUse = mBitmapDescDoctor;
                    break;
                case 9:
                    descToUse = mBitmapDescFire;
                    break;
                case 10:
                    descToUse = mBitmapDescPolice;
                    break;
                case 11:
                    descToUse = mBitmapDescLandmarks;
                    break;
                case 12:
                    descToUse = mBitmapDescTemple;
                    break;
                case 14:
                    descToUse = mBitmapDescChurch;
                    break;
                case 13:
                    descToUse = mBitmapDescMosque;
                    break;
                case 15:
                    descToUse = mBitmapDescReligious;
                    break;
            }

            if(descToUse == null)
                descToUse = mBitmapDescCloseby;

            markerOptions.icon(descToUse);

            markerOptions.title(ControllerView.lc.name[i]);
            // Distance is treated as kilometres. In miles it is multiplied by 0.621371 and shown
            // with two decimals. Under 1 km it shows whole metres, truncated; otherwise it shows
            // one decimal in KM. Example: 2.345 gives 1.46 miles or 2.3 KM, and 0.5 gives 500
            // metres. String.format uses the default locale, so the decimal mark can differ.
            markerOptions.snippet(mDisplayInMiles? String.format("%.2f", ControllerView.lc.distance[i] * 0.621371f) + " miles" : (ControllerView.lc.distance[i] < 1.0) ? ((int) (ControllerView.lc.distance[i] *1000)) + " metres" : String.format("%.1f", ControllerView.lc.distance[i]) +" KM");

            // The map holds one info-window listener, so each pass of the loop replaces it. Every
            // version looks the clicked marker up in mMarkerIndexes, so the last one set serves
            // all markers.
            mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {

                    cIndex index = mMarkerIndexes.get(marker);
                    // The own-location marker has no place entry
                    if (index == null) {
                        return;
                    }
                    Intent intent = new  Intent(MapViewActivity.this, PlacesDetails.class);
                    intent.putExtra("reference", ControllerView.lc.reference[index.index]);
                    intent.putExtra("distance", ControllerView.lc.distance[index.index]);
                    intent.putExtra("angle", ControllerView.lc.angle[index.index]);
                    intent.putExtra("latitude", ControllerView.lc.latitude[index.index]);
                    intent.putExtra("longitude", ControllerView.lc.longitude[index.index]);
                    intent.putExtra("name", ControllerView.lc.name[index.index]);
                    startActivity(intent);
                }
            });

            // The Marker returned by addMarker is the same key the click handler later receives.
            Marker mkr = mMap.addMarker(markerOptions);
            cIndex index = new cIndex();
            index.index = i;
            mMarkerIndexes.put(mkr, index);
        }

        // The own-location marker is not stored in mMarkerIndexes, so clicking its info window does
        // nothing.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(MainActivity.mLat, MainActivity.mLon)).title("");

        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.my_location));

        markerOptions.title("Me Me Me :)");
        markerOptions.snippet("I'm here!");

        mMap.addMarker(markerOptions);

        int zoom = GetZoomLevel();

        // Centres on MainActivity.mLat/mLon at a zoom derived from the search radius. The 1 ms
        // duration makes the move near-instant.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(MainActivity.mLat, MainActivity.mLon), zoom);
        mMap.animateCamera(cameraUpdate, 1, null);

        // The toast comes after the own-location marker and the camera move, so an empty result
        // still shows the user's position.
        if(ControllerView.lc.count == 0)
            Toast.makeText(mContext, "Location info not available! Please check again later!", Toast.LENGTH_LONG).show();

    }

    /**
     * Matches the spinner's display text against the layer string resources. An unmatched name is
     * only logged and leaves the map type unchanged.
     */
    private void setLayer(String layerName) {
        if (layerName.equals(getString(R.string.normal))) {
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        } else if (layerName.equals(getString(R.string.hybrid))) {
            mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        } else if (layerName.equals(getString(R.string.satellite))) {
            mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        } else if (layerName.equals(getString(R.string.terrain))) {
            mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        } else {
            Log.i("LDA", "Error setting layer with name " + layerName);
        }
    }


    /**
     * Polls the tilt every 500 ms until mMapThreadActive is cleared, either here, by back or by a
     * failed setup, or until the screen is destroyed. A screen starts one such thread.
     */
    public void startChangeViewLogicThread() {
        if (mChangeViewThread != null && mChangeViewThread.isAlive()) {
            return;
        }
        // Must be true before start(), or the loop would exit at its first check.
        ControllerView.mMapThreadActive = true;
        mChangeViewThread = new Thread() {
            public void run() {
                while (ControllerView.mMapThreadActive) {
                    try {
                        Thread.sleep(500);
                        // A destroyed screen's thread ends and polls no more.
                        if (isDestroyed()) {
                            break;
                        }
                        // Tilt is checked only while MainActivity.sDetailsView is false; otherwise
                        // the loop just keeps sleeping.
                        if (MainActivity.sDetailsView == false) {

                            // When to Change?
                            // When the roll angle is exceeded
                            ControllerView.mTiltDetector.GetLatestValues(ControllerView.mTiltValues);

                            // The limit is inclusive on both sides: a roll of 40.0 or -40.0 closes
                            // the map, while 39.9 does not.
                            if (ControllerView.mTiltValues.Roll >= 40.0f || ControllerView.mTiltValues.Roll <= -40.0f) {
                                // Close this
                                ControllerView.mHorizontal = false;
                                ControllerView.mMapThreadActive = false;
                                mActivity.finish();
                                break;
                            }
                        }
                    } catch (Exception e) {
                        // An exception ends only the current pass; the loop keeps polling while
                        // the flag is set.
                        e.printStackTrace();
                    }
                }
            }
        };
        mChangeViewThread.start();
    }

    /**
     * Shows a short toast when no map is present yet, so a layer pick made before the map arrives
     * changes nothing.
     */
    private boolean checkReady() {
        if (mMap == null) {
            Toast.makeText(this, R.string.map_not_ready, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (!checkReady()) {
            return;
        }
        setLayer((String) parent.getItemAtPosition(pos));

        Settings settings = new Settings();
        settings.Initialize(this);
        settings.setMapType(pos);
        settings.SaveSettings();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Maps the search-radius preference to a zoom level. View 1 reads closebydistance (default
     * 500); other views read otherdistance (default 750). Example: 500 gives 16, 750 gives 15,
     * 1500 gives 14, 2500 gives 13, and 3000 or more keeps 12.
     */
    private int GetZoomLevel() {
        int zoom = 12;
        int radius = 750;

        // Get Search radius
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        if(preferences != null) {
            if(MainActivity.mCurrentView == 1) {
                radius = Integer.parseInt(preferences.getString("closebydistance", "500"));
            }
            else{
                radius = Integer.parseInt(preferences.getString("otherdistance", "750"));

            }
        }

        if(radius <= 500) {
            zoom = 16;
        }
        else if(radius < 1000) {
            zoom = 15;
        }
        else if(radius < 2000) {
            zoom = 14;
        }
        else if(radius < 3000) {
            zoom = 13;
        }

        return  zoom;
    }

    /**
     * Both items go in group Menu.FIRST, which onPrepareOptionsMenu keeps visible.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item;
        item = menu.add(Menu.FIRST, R.id.feedback, Menu.NONE, "Feedback");
        item.setIcon(android.R.drawable.stat_notify_chat);

        item = menu.add(Menu.FIRST, R.id.share, Menu.NONE, "Share");
        item.setIcon(android.R.drawable.ic_menu_share);

        return true;
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.setGroupVisible(Menu.FIRST, true);
        return true;
    }

    /**
     * Feedback hands off to utils.sendMail. Share opens a chooser for a plain-text send of the
     * store page address. Other items return false so the framework can handle them.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.feedback:
                utils.sendMail(this);
                return true;
            case R.id.share:
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, "Try out the new app - Street Lens");
                i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.gardevia.street_lens");
                startActivity(Intent.createChooser(i, "Share via"));
                return true;
        }

        return false;
    }
}
