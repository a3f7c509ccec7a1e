/*
 * Robolectric tests of the search screen. Before each test, three entries are saved to the search
 * history through Settings and SearchListActivity is opened. history() reads the saved settings
 * afresh each time, so assertions see what the activity wrote. The tests cover the list and its
 * prefix filter, the search button, clicks on history entries and the clear menu item.
 */
package com.gardevia.street_lens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchListActivityTest {
    private SearchListActivity activity;
    private ListView list;

    @Before
    public void openWithHistory() throws InterruptedException {
        Device.reset();
        Settings settings = history();
        // Two of the three entries start with "caf" in some case, which the "CAF" filter test
        // relies on.
        settings.addSearchString("Cafe Rio");
        settings.addSearchString("Bakery");
        settings.addSearchString("cafeteria");
        settings.SaveSettings();
        activity = Robolectric.buildActivity(SearchListActivity.class).setup().get();
        list = activity.findViewById(R.id.ListView01);
    }

    private static Settings history() {
        Settings settings = new Settings();
        settings.Initialize(RuntimeEnvironment.getApplication());
        return settings;
    }

    private void type(String text) {
        ((EditText) activity.findViewById(R.id.search_string)).setText(text);
    }

    /**
     * A started search is expected to open ControllerView as view 9 with the typed text, and to
     * finish the search screen.
     */
    private void assertSearchStarted(String text) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ControllerView.class.getName(), started.getComponent().getClassName());
        assertEquals(9, MainActivity.mCurrentView);
        assertEquals(text, SearchListActivity.mSearchString);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listsHistoryInOrderAndFiltersByPrefixIgnoringCase() {
        ListAdapter adapter = list.getAdapter();
        assertEquals(3, adapter.getCount());
        assertEquals("Cafe Rio", adapter.getItem(0));
        assertEquals("cafeteria", adapter.getItem(2));

        type("CAF");
        // "CAF" keeps "Cafe Rio" and "cafeteria" in history order and drops "Bakery", so matching
        // is by prefix and ignores case.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("cafeteria", list.getAdapter().getItem(1));
    }

    @Test
    public void searchSavesTextAndStartsSearchViewOnlyFromThreeCharacters() {
        // Two characters are too short: nothing starts, the screen stays open and the history
        // keeps its 3 entries.
        type("ab");
        // The search button is found by its "search" tag.
        activity.getWindow().getDecorView().findViewWithTag("search").performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals(3, history().getSearchHistoryLenght());

        type("abc");
        activity.getWindow().getDecorView().findViewWithTag("search").performClick();
        // "abc" is long enough, so it is saved as the fourth entry, at index 3, before the search
        // starts.
        assertEquals(4, history().getSearchHistoryLenght());
        assertEquals("abc", history().getSearchString(3));
        assertSearchStarted("abc");
    }

    @Test
    public void historyEntrySearchesAgainWithoutSavingTwice() {
        // getView(1) gives the row for "Bakery"; searching from history is expected to keep the
        // count at 3, with no duplicate saved.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertSearchStarted("Bakery");
        assertEquals(3, history().getSearchHistoryLenght());
    }

    @Test
    public void clearEmptiesHistoryAndList() {
        // The clear menu item is expected to empty the saved history and remove the list adapter.
        // Later typing must not bring it back.
        shadowOf(activity).clickMenuItem(R.id.clear_search);
        assertEquals(0, history().getSearchHistoryLenght());
        assertNull(list.getAdapter());
        type("C");
        assertNull(list.getAdapter());
    }
}
