/*
 * Keeps the search history and the map type in the private "settings" preferences. Initialize
 * loads both into memory, and the getters and setters work only on that in-memory copy.
 * SaveSettings writes everything back, so Initialize must come first, and changes are lost unless
 * SaveSettings is called.
 */
package com.gardevia.street_lens;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * The saved settings: the search history, in the order added, and the map type. Initialize reads
 * them; SaveSettings writes the changes back.
 */
public class Settings {
    private SharedPreferences mPreferences = null;
    private final ArrayList<String> mSearchStrings = new ArrayList<String>();
    private int mMapType = 0;

    public void Initialize(Context context) {
        mPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        mMapType = mPreferences.getInt("maptype", 0);
        mSearchStrings.clear();
        int len = mPreferences.getInt("searchcount", 0);
        for (int i = 0; i < len; i++) {
            // Entries are keyed search0, search1 and so on, up to searchcount minus one.
            mSearchStrings.add(mPreferences.getString("search" + i, ""));
        }
    }

    public void SaveSettings() {
        // Clearing first drops keys that a longer earlier history left behind: shrinking from 4
        // entries to 1 would otherwise leave search1 to search3 in the file.
        SharedPreferences.Editor editor = mPreferences.edit().clear();
        editor.putInt("maptype", mMapType);
        editor.putInt("searchcount", mSearchStrings.size());
        for (int i = 0; i < mSearchStrings.size(); i++) {
            editor.putString("search" + i, mSearchStrings.get(i));
        }
        editor.apply();
    }

    public int getSearchHistoryLenght() {
        return mSearchStrings.size();
    }

    public String getSearchString(int index) {
        // An index outside 0 to getSearchHistoryLenght() minus one throws
        // IndexOutOfBoundsException.
        return mSearchStrings.get(index);
    }

    public void addSearchString(String searchString) {
        mSearchStrings.add(searchString);
    }

    public void clearSearchStrings() {
        mSearchStrings.clear();
    }

    public int getMapType() {
        return mMapType;
    }

    public void setMapType(int mapType) {
        mMapType = mapType;
    }
}
