/*
 * Wraps one int so a marker can map to its place row.
 */
package com.gardevia.street_lens;

public class cIndex {
    int index;
}
