package com.gardevia.street_lens;

/**
 * The tilt read from TiltDetector: the roll in degrees.
 */
public class TiltValues {
    public float Roll = 0;
}
