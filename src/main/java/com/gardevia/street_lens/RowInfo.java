package com.gardevia.street_lens;

import java.util.ArrayList;

/**
 * Holds one row's X start and, for each item, its Y start and place.
 */
class RowInfo {
    int				startX;				// Row start X pos
    ArrayList<Integer> startY = null;	// Start Y pos for each item in this row
    ArrayList<StringList> placeItem = null;	// The place Item info
}
