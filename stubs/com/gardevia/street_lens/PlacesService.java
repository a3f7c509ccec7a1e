// Stand-in for the places web service, a server that can't be had here. It holds a small set of
// places in central London and answers the app's two queries by computing from them.
package com.gardevia.street_lens;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

final class PlacesService {
    static final class Place {
        final String name;
        final int type;
        final double latitude;
        final double longitude;
        final String reference;

        Place(String name, int type, double latitude, double longitude, String reference) {
            this.name = name;
            this.type = type;
            this.latitude = latitude;
            this.longitude = longitude;
            this.reference = reference;
        }
    }

    private static final Place[] PLACES = {
            new Place("Corner Cafe", 1, 51.5080, -0.1270, "place-01"),
            new Place("Riverside Bistro", 1, 51.5050, -0.1230, "place-02"),
            new Place("Market Hall", 2, 51.5100, -0.1300, "place-03"),
            new Place("Taxi Rank", 3, 51.5070, -0.1260, "place-04"),
            new Place("Bus Station", 4, 51.5090, -0.1250, "place-05"),
            new Place("Central Station", 5, 51.5040, -0.1200, "place-06"),
            new Place("City Bank", 6, 51.5078, -0.1290, "place-07"),
            new Place("Fuel Stop", 7, 51.5150, -0.1400, "place-08"),
            new Place("Health Centre", 8, 51.5060, -0.1310, "place-09"),
            new Place("Fire Station", 9, 51.5120, -0.1200, "place-10"),
            new Place("Police Station", 10, 51.5030, -0.1290, "place-11"),
            new Place("Old Clock Tower", 11, 51.5076, -0.1280, "place-12"),
            new Place("Hindu Temple", 12, 51.5200, -0.1000, "place-13"),
            new Place("Central Mosque", 13, 51.5110, -0.1350, "place-14"),
            new Place("St Mary's Church", 14, 51.5085, -0.1265, "place-15"),
            new Place("Friends Meeting House", 15, 51.5000, -0.1400, "place-16"),
            new Place("Cafe on the Hill", 1, 51.5300, -0.1000, "place-17"),
    };

    /** The places of the given types within radius metres of the point. */
    static List<Place> nearby(double latitude, double longitude, int radius, int[] types) {
        List<Place> found = new ArrayList<Place>();
        for (Place place : PLACES) {
            for (int type : types) {
                if (place.type == type && within(place, latitude, longitude, radius))
                    found.add(place);
            }
        }
        return found;
    }

    /** The places whose name holds the text, ignoring case, within radius metres of the point. */
    static List<Place> search(double latitude, double longitude, int radius, String text) {
        List<Place> found = new ArrayList<Place>();
        for (Place place : PLACES) {
            if (place.name.toLowerCase().contains(text.toLowerCase()) && within(place, latitude, longitude, radius))
                found.add(place);
        }
        return found;
    }

    private static boolean within(Place place, double latitude, double longitude, int radius) {
        float[] result = new float[1];
        Location.distanceBetween(latitude, longitude, place.latitude, place.longitude, result);
        return result[0] <= radius;
    }
}
