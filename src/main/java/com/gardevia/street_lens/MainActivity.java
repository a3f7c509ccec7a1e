package com.gardevia.street_lens;

import android.Manifest;
import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher: lists the nine views. Views 1 to 8 open the search view of their places, view 9
 * the search screen. Holds the state the screens share.
 */
public class MainActivity extends ListActivity {
    /**
     * The view shown: 1 close by, 2 food, 3 landmarks, 4 shopping, 5 bank and fuel, 6 doctor,
     * fire and police, 7 taxi, bus and train, 8 places of worship, 9 search.
     */
    public static int mCurrentView = 1;
    /** Becomes 7 once the map has shown Splash. */
    public static int sGlobalState = 0;
    /** True while a place's details are shown over the map. */
    public static boolean sDetailsView = false;
    /** The device's last known position. */
    public static double mLat = 0;
    public static double mLon = 0;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setListAdapter(ArrayAdapter.createFromResource(this, R.array.views_array,
                android.R.layout.simple_list_item_1));

        // The search view needs the device's location.
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        int view = position + 1;
        if (view == 9) {
            startActivity(new Intent(this, SearchListActivity.class));
        }
        else {
            mCurrentView = view;
            startActivity(new Intent(this, ControllerView.class));
        }
    }
}
