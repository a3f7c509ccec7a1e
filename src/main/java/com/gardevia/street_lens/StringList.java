/*
 * Per-place record of distance, angle, coordinates, reference, rating and an optional message.
 */
package com.gardevia.street_lens;

public class StringList {

    int     index;
    float     distance;
    float     angle;
    double  latitude;
    double  longitude;
    String reference;
    String  message = null;
    double  rating;

    StringList() {

    }

    public String getMessage() {
        return  message;
    }

}
