package com.gardevia.street_lens;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;

import java.util.List;

/**
 * The place categories of each view, and the places found for the current view.
 */
public class PlacesCategoriesAndData {
    /**
     * Each view's place type codes, as MapViewActivity.setUpMap reads them: 1 food, 2 shopping,
     * 3 taxi, 4 bus, 5 train, 6 bank, 7 fuel, 8 doctor, 9 fire, 10 police, 11 landmarks,
     * 12 temple, 13 mosque, 14 church, 15 religious. View 1 takes them all.
     */
    static final int[][] VIEW_TYPES = {
            null,
            {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15},
            {1},
            {11},
            {2},
            {6, 7},
            {8, 9, 10},
            {3, 4, 5},
            {12, 13, 14, 15}
    };

    /** The places that the last search found, kept until ResetSearchData. */
    private static LocationCollection sSearchData = null;

    public static void ResetSearchData() {
        sSearchData = null;
    }

    /**
     * Fills ControllerView.lc with the current view's places around MainActivity.mLat/mLon, within
     * the search radius: for view 9, those whose name holds SearchListActivity.mSearchString.
     */
    public static void GetPlacesData(Context context) {
        // View 1 reads "closebydistance" (default 500), the others "otherdistance" (default 750),
        // in metres, as MapViewActivity.GetZoomLevel does.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        int radius = Integer.parseInt(MainActivity.mCurrentView == 1 ?
                preferences.getString("closebydistance", "500") : preferences.getString("otherdistance", "750"));

        if (MainActivity.mCurrentView == 9) {
            if (sSearchData == null) {
                sSearchData = ToLocationCollection(PlacesService.search(MainActivity.mLat, MainActivity.mLon,
                        radius, SearchListActivity.mSearchString));
            }
            ControllerView.lc = sSearchData;
        }
        else {
            ControllerView.lc = ToLocationCollection(PlacesService.nearby(MainActivity.mLat, MainActivity.mLon,
                    radius, VIEW_TYPES[MainActivity.mCurrentView]));
        }
    }

    private static LocationCollection ToLocationCollection(List<PlacesService.Place> places) {
        LocationCollection collection = new LocationCollection(places.size());
        float[] result = new float[2];
        for (int i = 0; i < places.size(); i++) {
            PlacesService.Place place = places.get(i);
            // result[0] is the distance in metres, result[1] the bearing from -180 to 180 degrees.
            Location.distanceBetween(MainActivity.mLat, MainActivity.mLon, place.latitude, place.longitude, result);
            collection.latitude[i] = place.latitude;
            collection.longitude[i] = place.longitude;
            collection.type[i] = place.type;
            collection.name[i] = place.name;
            collection.distance[i] = result[0] / 1000f;
            collection.reference[i] = place.reference;
            collection.angle[i] = (result[1] + 360f) % 360f;
        }
        return collection;
    }
}
