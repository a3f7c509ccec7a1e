/*
 * Robolectric tests of the map screen, in landscape unless a test says otherwise. openMap reaches
 * the map the way a user does: it starts the search view and lets one tilt poll run, then builds
 * MapViewActivity from the intent that poll started. It then catches the GoogleMap through
 * getMapAsync. Markers are then looked up by title. The tests check the marker icons, snippets and
 * zoom, the layer spinner and its saved choice, info-window clicks into PlacesDetails, closing by
 * tilt or Back, the portrait Splash and the menu intents. The shared static flags are reset by
 * Device.reset before each test.
 */
package com.gardevia.street_lens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class MapViewActivityTest {
    private ControllerView controller;
    private ActivityController<MapViewActivity> mapController;
    private MapViewActivity map;
    private GoogleMap googleMap;

    @Before
    public void setUp() throws InterruptedException {
        Device.reset();
        Device.locate(Device.LAT, Device.LON);
    }

    /**
     * commit writes synchronously, so the value is in place before the activity under test reads
     * it.
     */
    private static void preference(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(key, value).commit();
    }

    /** Opens the search view of a view and lays the device flat, which opens the map. */
    private void openMap(int view) {
        controller = Device.startController(view);
        // No tilt event has been sent yet, so TiltDetector's roll is still 0, which counts as
        // flat; the first poll therefore opens the map.
        mapController = Robolectric.buildActivity(MapViewActivity.class, Device.poll(controller)).setup();
        map = mapController.get();
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(m -> googleMap = m);
        // Runs the getMapAsync callback and any other posted work, so googleMap is set before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Marker marker(String title) {
        for (Marker marker : googleMap.getMarkers()) {
            if (marker.getTitle().equals(title))
                return marker;
        }
        // Null means no marker carries that title, which lets tests assert that a place is absent.
        return null;
    }

    /**
     * Waits up to 30 × 100 ms = 3 s. Map closing comes from polling on its own thread, as the
     * thread count in a later test shows, so idling the looper would not be enough.
     */
    private void waitForFinish() throws InterruptedException {
        for (int i = 0; i < 30 && !map.isFinishing(); i++)
            Thread.sleep(100);
    }

    @Test
    public void closeByShowsEachCategoryIconMetricSnippetsOwnMarkerAndRadiusZoom() {
        // A 1500 m close-by radius lets farther places such as "Fuel Stop" at 1.2 km appear, and
        // is expected to give zoom 14, against 15 for the default radius in the search test.
        preference("closebydistance", "1500");
        openMap(1);
        assertEquals(R.drawable.taxi_marker, marker("Taxi Rank").getIcon().getResourceId());
        assertEquals(R.drawable.church_marker, marker("St Mary's Church").getIcon().getResourceId());
        assertEquals(51.5070, marker("Taxi Rank").getPosition().latitude, 1e-9);
        // Distances under a kilometre are expected in metres and longer ones in kilometres with
        // one decimal.
        assertEquals("132 metres", marker("Taxi Rank").getSnippet());
        assertEquals("1.2 KM", marker("Fuel Stop").getSnippet());
        assertNull(marker("Hindu Temple"));

        // The device's own position has its own marker with this title and icon.
        Marker me = marker("Me Me Me :)");
        assertEquals(R.drawable.my_location, me.getIcon().getResourceId());
        assertEquals(Device.LON, me.getPosition().longitude, 1e-9);
        assertTrue(googleMap.isTrafficEnabled());
        assertEquals(Device.LAT, googleMap.getCameraTarget().latitude, 1e-9);
        assertEquals(14, googleMap.getCameraZoom(), 0);
    }

    @Test
    public void searchShowsCloseByIconsAndMilesWithDefaultZoom() {
        // A "distanceunit" of "1" is expected to switch the snippets to miles with two decimals.
        preference("distanceunit", "1");
        SearchListActivity.mSearchString = "station";
        openMap(9);
        Marker bus = marker("Bus Station");
        assertEquals(R.drawable.closeby_marker, bus.getIcon().getResourceId());
        assertEquals("0.16 miles", bus.getSnippet());
        assertEquals(15, googleMap.getCameraZoom(), 0);
    }

    @Test
    public void noPlacesShowsToastAndOnlyOwnMarker() {
        // At 0, 0 no places are found, so a toast is expected and every marker must be the
        // own-position one.
        Device.locate(0, 0);
        openMap(2);
        assertEquals("Location info not available! Please check again later!", ShadowToast.getTextOfLatestToast());
        for (Marker marker : googleMap.getMarkers())
            assertEquals("Me Me Me :)", marker.getTitle());
    }

    @Test
    public void layerStartsAtSavedTypeAndChoiceIsAppliedAndSaved() {
        Settings settings = new Settings();
        settings.Initialize(RuntimeEnvironment.getApplication());
        // Saves map type 2 before the map opens, so the spinner is expected to start at position
        // 2.
        settings.setMapType(2);
        settings.SaveSettings();
        openMap(2);
        Spinner spinner = map.findViewById(R.id.layers_spinner);
        assertEquals(4, spinner.getAdapter().getCount());
        assertEquals(2, spinner.getSelectedItemPosition());

        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 3, 3);
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, googleMap.getMapType());
        // Initialize re-reads the preferences, so this checks that the spinner choice was saved,
        // not just applied.
        settings.Initialize(RuntimeEnvironment.getApplication());
        assertEquals(3, settings.getMapType());
    }

    @Test
    public void infoWindowOpensDetailsOfPlaceButNotOfOwnMarker() {
        openMap(2);
        GoogleMap.OnInfoWindowClickListener listener = googleMap.getOnInfoWindowClickListener();
        // Clicking the own-position marker is expected to open nothing.
        listener.onInfoWindowClick(marker("Me Me Me :)"));
        assertNull(shadowOf(map).getNextStartedActivity());

        listener.onInfoWindowClick(marker("Riverside Bistro"));
        Intent details = shadowOf(map).getNextStartedActivity();
        assertEquals(PlacesDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("place-02", details.getStringExtra("reference"));

        ActivityController<PlacesDetails> shown = Robolectric.buildActivity(PlacesDetails.class, details).setup();
        assertEquals("Riverside Bistro", ((TextView) shown.get().findViewById(R.id.details_name)).getText());
        assertEquals("0.43 KM", ((TextView) shown.get().findViewById(R.id.details_distance)).getText().toString());
        // 129 / 45 ≈ 2.87 rounds to 3, and DIRECTIONS[3] is "SE".
        assertEquals("129° SE", ((TextView) shown.get().findViewById(R.id.details_direction)).getText().toString());
        assertEquals("51.50500, -0.12300", ((TextView) shown.get().findViewById(R.id.details_position)).getText().toString());
        // The flag is set only while PlacesDetails is resumed and cleared again on pause.
        assertTrue(MainActivity.sDetailsView);
        shown.pause().stop().destroy();
        assertFalse(MainActivity.sDetailsView);
    }

    @Test
    public void laterResumeKeepsOneSetOfMarkersAndOnePollingThread() throws InterruptedException {
        openMap(2);
        // A later resume must not add a second set of markers: only the places plus the own marker
        // are expected. It must also not start a second polling thread, which is counted by thread
        // class name.
        mapController.pause().resume();
        assertEquals(ControllerView.lc.count + 1, googleMap.getMarkers().size());
        long polling = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass().getName().startsWith(MapViewActivity.class.getName())).count();
        assertEquals(1, polling);
    }

    @Test
    public void rollOfFortyEitherWayClosesMapExceptUnderDetails() throws InterruptedException {
        openMap(2);
        // While details are shown, even a roll of 50 must not close the map; the 1.2 s sleep gives
        // the polling thread time to act if it were going to.
        MainActivity.sDetailsView = true;
        Device.tilt(50);
        Thread.sleep(1200);
        assertFalse(map.isFinishing());

        MainActivity.sDetailsView = false;
        // -40 is expected to close the map, so the map treats the boundary as flat-ending, while
        // the search view opens the map only strictly inside -40 to 40.
        Device.tilt(-40);
        waitForFinish();
        assertTrue(map.isFinishing());
        assertFalse(ControllerView.mHorizontal);
    }

    @Test
    public void backClosesMapAndStopsItUntilNextVisit() {
        openMap(2);
        // Back is expected to finish the map, set mBackKeyPressed and stop the polling flag.
        map.onBackPressed();
        assertTrue(map.isFinishing());
        assertTrue(ControllerView.mBackKeyPressed);
        assertFalse(ControllerView.mMapThreadActive);

        // A map opened again in the same visit closes at once, because mBackKeyPressed is still
        // set.
        ActivityController<MapViewActivity> again = Robolectric.buildActivity(MapViewActivity.class).setup();
        assertTrue(again.get().isFinishing());

        // A new search view clears the flags in its onCreate, so this map stays open and polls
        // again.
        openMap(2);
        assertFalse(map.isFinishing());
        assertTrue(ControllerView.mMapThreadActive);
    }

    @Test
    @Config(qualifiers = "port")
    public void portraitShowsSplashOnceThenSetsUpMap() {
        openMap(2);
        // In portrait the first setup starts Splash. After a pause and resume no second Splash is
        // expected, but the cleared markers are expected to be added again.
        Intent splash = shadowOf(map).getNextStartedActivity();
        assertEquals(Splash.class.getName(), splash.getComponent().getClassName());
        googleMap.getMarkers().clear();
        mapController.pause().resume();
        assertNull(shadowOf(map).getNextStartedActivity());
        assertEquals("Corner Cafe", googleMap.getMarkers().get(0).getTitle());

        Splash shown = Robolectric.buildActivity(Splash.class, splash).setup().get();
        // 1500 ms matches Splash's own delay.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(shown.isFinishing());
    }

    @Test
    public void menuSendsFeedbackMailAndSharesStoreLink() {
        openMap(2);
        shadowOf(map).clickMenuItem(R.id.feedback);
        // Both menu items start a chooser; the real intent is the chooser's EXTRA_INTENT.
        Intent mail = shadowOf(map).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        shadowOf(map).clickMenuItem(R.id.share);
        Intent share = shadowOf(map).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is expected to end with the app's package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.gardevia.street_lens"));
    }
}
