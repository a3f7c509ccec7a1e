/*
 * Lets the user pick a saved search or type a new one. onCreate loads the history from Settings
 * into the list. As text is typed, the list narrows to entries that start with that text, ignoring
 * case. A list click or the search button puts the text in the static mSearchString, and only the
 * button path adds it to the history. Text of three or more characters then sets
 * MainActivity.mCurrentView to 9, resets the search data, starts ControllerView and finishes this
 * screen.
 */
package com.gardevia.street_lens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public final class SearchListActivity extends Activity {
    /**
     * Saved searches read in onCreate; null when the history is empty or has been cleared.
     */
    private String[] listview_array = null; // should be assigned the actual values of the ListView. These are strings
    private ArrayList<String> filtered_array = new ArrayList<String>();
    int textlength = 0;

    /**
     * Static, so the last chosen search stays readable after this screen finishes.
     */
    public static String mSearchString = null;
    private ListView lv;
    private EditText et;

    @Override
    public void onCreate( Bundle icicle ) {
        super.onCreate( icicle );
        setContentView(R.layout.search_list);

        utils.AddAdView(this);

        lv=findViewById(R.id.ListView01);
        et=findViewById(R.id.search_string);

        // Read the Search string (if  there)
        Settings settings = new Settings();
        settings.Initialize(this);
        int len = settings.getSearchHistoryLenght();
        // With no saved history, neither the adapter nor the click listener is set.
        if(len > 0) {
            listview_array = new String[len];

            for(int i = 0; i < len; i++) {
                listview_array[i] = settings.getSearchString(i);
            }

            lv.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, listview_array));
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // ListView Clicked item
                    mSearchString = ((TextView) v).getText().toString();
                    if (mSearchString != null && mSearchString.length() > 2) {
                        SearchString(mSearchString);
                    }
                }
            });
        }
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (listview_array != null) {
                    textlength = et.getText().length();
                    filtered_array.clear();
                    for (int i = 0; i < listview_array.length; i++) {
                        // Prefix match, ignoring case; entries shorter than the typed text are
                        // skipped before subSequence. Example: "caf" keeps "Cafe Rio" and drops
                        // "Ca".
                        if (textlength <= listview_array[i].length()) {
                            if (et
                                    .getText()
                                    .toString()
                                    .equalsIgnoreCase(
                                            (String) listview_array[i]
                                                    .subSequence(0, textlength))) {
                                filtered_array.add(listview_array[i]);
                            }
                        }
                    }
                    // A new adapter is built over the shared filtered_array on every text change.
                    SearchListActivity.this.lv.setAdapter(new ArrayAdapter(
                            SearchListActivity.this,
                            android.R.layout.simple_list_item_1, filtered_array));

                }
            }
        });
    }

    /**
     * Acts only for a view tagged "search". Text of two characters or fewer is ignored and not
     * saved.
     */
    public void itemClick( View v ) {
        if ( v.getTag().equals( "search" ) )
        {
            EditText etSearchString = findViewById( R.id.search_string );
            mSearchString = etSearchString.getText().toString();
            if( mSearchString != null && mSearchString.length() > 2) {

                Settings settings = new Settings();
                settings.Initialize(this);
                settings.addSearchString(mSearchString);
                settings.SaveSettings();

                SearchString(mSearchString);
            }
        }
    }

    /**
     * MapViewActivity's InitializeBitmaps has no case for view 9, so only the close-by icon is
     * loaded for it.
     */
    private void SearchString(String searchString) {
        MainActivity.mCurrentView = 9;
        PlacesCategoriesAndData.ResetSearchData();
        Intent intent = new Intent(this, ControllerView.class);
        startActivity(intent);
        finish();

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item;

        item = menu.add(Menu.FIRST, R.id.clear_search, Menu.NONE, "Clear");
        item.setIcon(android.R.drawable.ic_menu_close_clear_cancel);
        return true;
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.setGroupVisible(Menu.FIRST, true);
        return true;
    }

    /**
     * Clear empties the stored history and the list. With listview_array null, typing no longer
     * filters.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.clear_search:
                Settings settings = new Settings();
                settings.Initialize(this);
                settings.clearSearchStrings();
                settings.SaveSettings();
                listview_array = null;
                lv=findViewById(R.id.ListView01);
                lv.setAdapter(null);
                return true;
        }

        return false;
    }
}
