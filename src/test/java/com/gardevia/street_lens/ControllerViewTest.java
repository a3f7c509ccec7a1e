/*
 * Robolectric tests of the launcher list and the search view. Each test starts from Device.reset,
 * which clears the shared static state. Tests then set a last known location with Device.locate,
 * start ControllerView for a given view and read the places found from the static
 * ControllerView.lc. Tilt is driven by sending accelerometer events and letting the main looper
 * run one 500 ms poll.
 */
package com.gardevia.street_lens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ControllerViewTest {
    @Before
    public void setUp() throws InterruptedException {
        Device.reset();
    }

    /**
     * Copies the first count names into a plain String[] that assertArrayEquals can compare.
     */
    private static String[] names() {
        return Arrays.copyOf(ControllerView.lc.name, ControllerView.lc.count);
    }

    @Test
    public void launcherStartsCategoryViewsAndSearchScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.getListView();
        assertEquals(9, list.getAdapter().getCount());

        // Position 1 opens view 2, because onListItemClick adds 1; position 8 is view 9, which
        // opens the search screen instead.
        list.performItemClick(null, 1, 1);
        assertEquals(2, MainActivity.mCurrentView);
        assertEquals(ControllerView.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        list.performItemClick(null, 8, 8);
        assertEquals(SearchListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoryAndSearchFindPlacesInsideRadius() {
        Device.locate(Device.LAT, Device.LON);
        // View 2 asks only for type code 1, so only food places are expected.
        Device.startController(2);
        assertArrayEquals(new String[] {"Corner Cafe", "Riverside Bistro"}, names());
        float[] result = new float[2];
        // Recomputes the expected values with the same Location.distanceBetween call and
        // conversions: metres divided by 1000, and a bearing of, say, -50 becomes 310.
        Location.distanceBetween(Device.LAT, Device.LON, 51.5050, -0.1230, result);
        assertEquals(result[0] / 1000f, ControllerView.lc.distance[1], 1e-4);
        assertEquals((result[1] + 360) % 360, ControllerView.lc.angle[1], 1e-3);
        assertEquals(1, ControllerView.lc.type[1]);

        // Upper case still finds "Corner Cafe", so the name match is expected to ignore case.
        SearchListActivity.mSearchString = "CAFE";
        Device.startController(9);
        assertArrayEquals(new String[] {"Corner Cafe"}, names());
    }

    @Test
    public void noLocationFindsNothing() {
        // No locate call here, so there is no last known location and lc stays an empty
        // collection.
        Device.startController(1);
        assertEquals(0, ControllerView.lc.count);
    }

    @Test
    public void searchIsKeptUntilReset() {
        Device.locate(Device.LAT, Device.LON);
        SearchListActivity.mSearchString = "cafe";
        Device.startController(9);
        // The second search string is ignored because the first result stays cached until
        // ResetSearchData.
        SearchListActivity.mSearchString = "station";
        Device.startController(9);
        assertArrayEquals(new String[] {"Corner Cafe"}, names());

        PlacesCategoriesAndData.ResetSearchData();
        Device.startController(9);
        assertArrayEquals(new String[] {"Bus Station", "Central Station", "Fire Station", "Police Station"}, names());
    }

    @Test
    public void flatDeviceOpensMapOnlyWhenAvailable() {
        ControllerView controller = Device.startController(1);
        // A roll of 90 lies outside the open range of -40 to 40, so the poll starts nothing; -10
        // lies inside it.
        Device.tilt(90);
        assertNull(Device.poll(controller));
        assertFalse(ControllerView.mHorizontal);

        Device.tilt(-10);
        assertEquals(MapViewActivity.class.getName(), Device.poll(controller).getComponent().getClassName());
        assertTrue(ControllerView.mHorizontal);

        controller = Device.startController(1);
        // Set after startController because ControllerView.onCreate clears this flag.
        ControllerView.mMapNotAvailable = true;
        assertNull(Device.poll(controller));
    }
}
