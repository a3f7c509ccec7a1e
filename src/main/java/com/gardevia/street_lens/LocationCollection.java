package com.gardevia.street_lens;

/**
 * The places found for the current view, in arrays of count entries: position, type code, name,
 * distance in km, bearing in degrees and the places service's reference.
 */
public class LocationCollection {
    public int count;
    public double[] latitude;
    public double[] longitude;
    public int[] type;
    public String[] name;
    public float[] distance;
    public String[] reference;
    public float[] angle;

    public LocationCollection(int count) {
        this.count = count;
        latitude = new double[count];
        longitude = new double[count];
        type = new int[count];
        name = new String[count];
        distance = new float[count];
        reference = new String[count];
        angle = new float[count];
    }
}
