/*
 * Robolectric tests of the shop finder. open() reaches it through a refused callback, and mapReady
 * hands the fragment the map from MapRenderer.map() and answers the locating question. located or
 * searched then waits in shopsArrive for a /shop-finder request before the list, markers, info
 * box, details, filter or empty-search screens are checked. Place names and positions come from
 * the KnownPlaces shadow of Geocoder. Activities the finder starts are built from the started
 * intent, and their result is handed back with receiveResult, after which the map is handed over
 * again.
 */
package quadalia.myo2.shopFinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import quadalia.myo2.CallbackBookingTest;
import quadalia.myo2.Drawer;
import quadalia.myo2.R;
import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.app_requests.BackendRule;
import quadalia.myo2.callback_engine.CallbackMainActivity;
import stubs.maps.MapRenderer;

/**
 * The shop finder of a signed-in customer, opened from a callback refused for its closed category: its map,
 * list, shop details, filter and the search offered when no shops are known. The map draws nothing
 * here (no Play services): the renderer stand-in keeps its camera and markers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShopFinderTest.KnownPlaces.class, qualifiers = "w360dp-h1200dp")
public class ShopFinderTest {
    @Rule public BackendRule rule = new BackendRule();
    /**
     * Set in open() before the finder starts and reused by mapReady and by the marker and camera
     * assertions.
     */
    private GoogleMap map;

    /** The device's geocoder (a Play services provider, not rebuilt): the places a test knows, by name and by position. */
    @Implements(Geocoder.class)
    public static class KnownPlaces {
        /**
         * Static, so it is shared by every test; loggedOut clears it and adds the one address the
         * tests rely on.
         */
        static final List<Address> PLACES = new ArrayList<>();

        static void add(String street, String zip, String city, double latitude, double longitude) {
            Address place = new Address(Locale.GERMANY);
            place.setAddressLine(0, street);
            place.setAddressLine(1, zip + " " + city);
            place.setAddressLine(2, "Deutschland");
            place.setPostalCode(zip);
            place.setLocality(city);
            place.setLatitude(latitude);
            place.setLongitude(longitude);
            PLACES.add(place);
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            List<Address> found = new ArrayList<>();
            for (Address place : PLACES) {
                // Matches case-insensitively on "street, zip city": "hachmannplatz" is found in
                // "hachmannplatz 16, 20099 hamburg". At most max places are returned, in the order
                // they were added.
                if (found.size() < max && (place.getAddressLine(0) + ", " + place.getAddressLine(1)).toLowerCase().contains(name.toLowerCase())) {
                    found.add(place);
                }
            }
            return found;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            List<Address> found = new ArrayList<>();
            for (Address place : PLACES) {
                // A place matches when both coordinates lie within 0.001 degrees. 53.5530,10.0069
                // finds the Hachmannplatz address, while 53.5511,9.9937 is 0.0019 off in latitude
                // and finds nothing.
                if (found.size() < max && Math.abs(place.getLatitude() - latitude) < 0.001 && Math.abs(place.getLongitude() - longitude) < 0.001) {
                    found.add(place);
                }
            }
            return found;
        }
    }

    @Before
    public void loggedOut() {
        Drawer.loggedOut(rule.context);
        // the user has not yet allowed the app to locate the device
        DataStorage.getInstance(rule.context).RemovePersistentLong("FIELD320");
        // The GPS provider is enabled because located() reports its fixes through that provider.
        shadowOf(rule.context.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Both location permissions are granted up front, so the only question about locating is
        // the app's own dialog that mapReady answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        KnownPlaces.PLACES.clear();
        KnownPlaces.add("Hachmannplatz 16", "20099", "Hamburg", 53.5530, 10.0069);
    }

    @After
    public void settle() throws InterruptedException {
        Drawer.idle(1000);
    }

    /** Logs in and opens the shop finder from the dialog of a callback refused for its closed category. */
    private ShopFinderActivity open() throws Exception {
        // the maps SDK sets up its factories before a map screen makes its markers
        map = MapRenderer.map();
        // Heads for a callback in the "Device questions" category; the lambda clicks the first
        // child of the view it is given.
        CallbackMainActivity callback = CallbackBookingTest.toContact(Drawer.home("01761234567", "geheim1"), "Device questions",
                day -> day.getChildAt(0).performClick(), "My phone won't start");
        CallbackBookingTest.proceed(callback);
        Drawer.await(callback, "My phone won't start");
        // Clearing the recorded dialogs makes the loop below wait for a dialog shown after the
        // second proceed, not one left from earlier.
        ShadowAlertDialog.reset();
        CallbackBookingTest.proceed(callback);
        long end = System.currentTimeMillis() + 10000;
        // Polls every 5 ms for up to 10 s; if no dialog appears, the next line fails with a
        // NullPointerException.
        while (ShadowAlertDialog.getLatestAlertDialog() == null && System.currentTimeMillis() < end) {
            Drawer.idle(5);
        }
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.book_callback_category_unknown_shop_finder).performClick();
        // The backend's callback request list is still empty, so leaving for the shop finder
        // booked nothing.
        assertTrue(rule.backend.resource("/customers/C1/callback_requests").toString().contains("\"callbackRequests\":[]"));
        return Drawer.next(callback);
    }

    private static ShopFinderMapFragment mapPart(ShopFinderActivity finder) {
        // The fragment is looked up by its tag, so this gives null if the finder has not added it
        // yet.
        return (ShopFinderMapFragment) finder.getSupportFragmentManager().findFragmentByTag(ShopFinderMapFragment.TAG);
    }

    /** The maps SDK hands the map over; the screen asks to locate the device, and the user answers. */
    private void mapReady(ShopFinderActivity finder, boolean allowLocating) throws Exception {
        Drawer.idle(100);
        // Calls onMapReady directly with the map from open(); the locating question is expected
        // right after it.
        mapPart(finder).onMapReady(map);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The newest dialog must be the locating question, read from the NetspeedLocationAskText
        // string.
        assertEquals(finder.getString(R.string.NetspeedLocationAskText), shadowOf(ask).getMessage().toString());
        ask.getButton(allowLocating ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        Drawer.idle(100);
    }

    /** The device reports its position, and the shops around it arrive. */
    private void located(double latitude, double longitude) throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        shadowOf(rule.context.getSystemService(LocationManager.class)).simulateLocation(fix);
        shopsArrive(rule.backend.requests().size());
    }

    /** The user searches a place from the map's search field with the keyboard, and the shops around it arrive. */
    private void searched(ShopFinderActivity finder, String place) throws Exception {
        TextView field = finder.findViewById(R.id.autocomplete_places);
        field.setText(place);
        // Counted before the search action, so the /shop-finder request the search causes is the
        // one waited for.
        int before = rule.backend.requests().size();
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shopsArrive(before);
    }

    /** Waits (up to 10 s) for a "/shop-finder" request after the first {@code before} requests, then lets its shops arrive. */
    private void shopsArrive(int before) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // Looks only at requests after the first before ones and matches any that contains
        // /shop-finder; on timeout the loop just ends without failing.
        while (rule.backend.requests().subList(before, rule.backend.requests().size()).stream().noneMatch(r -> r.contains("/shop-finder"))
                && System.currentTimeMillis() < end) {
            Drawer.idle(5);
        }
        // Idles 300 ms more once the request is seen, before callers read the list or the markers.
        Drawer.idle(300);
    }

    /** A signed-in user near Hamburg's central station, with the map shown and locating allowed. */
    private ShopFinderActivity nearTheStation() throws Exception {
        ShopFinderActivity finder = open();
        mapReady(finder, true);
        // The same point as the KnownPlaces address, so reverse geocoding finds it and the search
        // field can show it.
        located(53.5530, 10.0069);
        return finder;
    }

    /** The rows the list shows: name, street, distance, hours. */
    private static List<String> rows(Activity a) throws Exception {
        // Idles first so the list has laid out its rows; the details test calls rows only for this
        // effect.
        Drawer.idle(100);
        // Only the laid-out children are read, which are the rows on screen; the class's
        // w360dp-h1200dp screen is tall enough for all three shops.
        RecyclerView list = a.findViewById(R.id.shopList);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row becomes "name | street | distance | hours", for example "Altona | Ottenser
            // Hauptstraße 10 | 4,7 km | Open until 19:00".
            rows.add(text(row, R.id.shopName) + " | " + text(row, R.id.shopStreet) + " | " + text(row, R.id.shopDistance) + " | " + text(row, R.id.shopHours));
        }
        return rows;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A finger's tap on the row at that position of the list. */
    private static void tapRow(RecyclerView list, int position) {
        // position is a child index among the laid-out rows, which equals the adapter position
        // only while the first row is on screen.
        View row = list.getChildAt(position);
        // Row bounds are relative to the list, which is the coordinate space dispatchTouchEvent on
        // the list expects, so the tap lands in the row's centre.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at the same point go through the list's touch handling
        // rather than through performClick on the row.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void list_showsTheShopsAroundTheDevice_nearestFirst_withTheirHours() throws Exception {
        ShopFinderActivity finder = nearTheStation();
        // The request carries the device position as doubles print it: 53.5530 becomes
        // latitude=53.553.
        assertTrue(rule.backend.requests().contains("GET /apps2mce-mock/services/brands/blau/shop-finder?latitude=53.553&longitude=10.0069"));
        finder.findViewById(R.id.shopfinder_list_button).performClick();
        // Sorted by distance, with 0,9 km before 4,7 km before 254,9 km, and a comma as the
        // decimal separator.
        assertEquals(List.of(
                "Hamburg | Mönckebergstraße 7 | 0,9 km | Open until 20:00",
                "Altona | Ottenser Hauptstraße 10 | 4,7 km | Open until 19:00",
                "Alexanderplatz | Alexanderplatz 1 | 254,9 km | Closed now"), rows(finder));
        assertEquals("0 selected", text(finder.getWindow().getDecorView(), R.id.filter_selected));
    }

    @Test
    public void map_centresOnTheNearestShop_marksEachShop_andATappedMarkerShowsItsShop() throws Exception {
        ShopFinderActivity finder = nearTheStation();
        // the search field shows where the device is
        assertEquals("Hachmannplatz 16, 20099 Hamburg", text(finder.getWindow().getDecorView(), R.id.autocomplete_places));
        // The camera target is the nearest shop's position, not the device's 53.5530,10.0069.
        assertEquals(new LatLng(53.5511, 9.9937), map.getCameraPosition().target);
        List<Marker> markers = MapRenderer.markers(map);
        assertEquals(3, markers.size());
        // Index 1 holds Altona, the second of the three shops listed nearest first.
        assertEquals(new LatLng(53.5525, 9.9350), markers.get(1).getPosition());

        // Taps the second marker through MapRenderer; the bottom box then shows that shop's name,
        // address, hours and distance.
        MapRenderer.tap(map, 1);
        Drawer.idle(100);
        View box = finder.findViewById(R.id.bottom_container);
        assertEquals("Altona", text(box, R.id.shop_name));
        assertEquals("Ottenser Hauptstraße 10, 22765 Hamburg", text(box, R.id.shop_address));
        assertEquals("Open until 19:00", text(box, R.id.opening_hours));
        assertEquals("4,7 km", text(box, R.id.distance));

        // the info box leads to the shop's details
        Drawer.click(box.findViewById(R.id.shop_name));
        ShopFinderShopDetailsActivity details = Drawer.next(finder);
        assertEquals("Altona", text(details.getWindow().getDecorView(), R.id.shop_name));
    }

    @Test
    public void details_ofAListedShop_showItsContact_languages_hours_andTheRoute() throws Exception {
        ShopFinderActivity finder = nearTheStation();
        finder.findViewById(R.id.shopfinder_list_button).performClick();
        rows(finder);
        // Index 2 is the third row, the Berlin shop 254,9 km away.
        tapRow(finder.findViewById(R.id.shopList), 2);
        ShopFinderShopDetailsActivity details = Drawer.next(finder);
        View screen = details.getWindow().getDecorView();
        assertEquals("Alexanderplatz", text(screen, R.id.shop_name));
        assertEquals("Alexanderplatz 1, 10178 Berlin", text(screen, R.id.shop_address));
        assertEquals("030 2400100", text(screen, R.id.phone_number));
        assertEquals("Languages: Deutsch, English, Türkçe", text(screen, R.id.languages));
        // closed now: no call; no parking
        assertTrue(!details.findViewById(R.id.shopfinder_phone_button).isEnabled());
        assertEquals(View.GONE, details.findViewById(R.id.parking_layout).getVisibility());
        ViewGroup hours = details.findViewById(R.id.openingTimes_layout);
        // One child per listed weekday, six here from Montag to Samstag; a day with two intervals
        // shows the second one in additional_time_view.
        assertEquals(6, hours.getChildCount());
        assertEquals("Montag", text(hours.getChildAt(0), R.id.weekday_view));
        assertEquals("10:00 - 20:00", text(hours.getChildAt(0), R.id.time_view));
        assertEquals("Samstag", text(hours.getChildAt(5), R.id.weekday_view));
        assertEquals("10:00 - 14:00", text(hours.getChildAt(5), R.id.time_view));
        assertEquals("15:00 - 18:00", text(hours.getChildAt(5), R.id.additional_time_view));

        details.findViewById(R.id.calculate_route_btn).performClick();
        Intent route = Drawer.started(details);
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        // A Google Maps directions link from the device position (saddr) to the shop position
        // (daddr).
        assertEquals("http://maps.google.com/maps?f=d&saddr=53.553,10.0069&daddr=52.5219,13.4132", route.getDataString());
    }

    @Test
    public void filter_keepsTheShopsWithExactlyTheChosenServices() throws Exception {
        ShopFinderActivity finder = nearTheStation();
        finder.findViewById(R.id.shopfinder_filter_button).performClick();
        // Drawer.started gives the intent the finder started; the filter screen is built from it,
        // and its result is handed back below.
        Intent asked = Drawer.started(finder);
        ShopFinderFilterActivity filter = Robolectric.buildActivity(ShopFinderFilterActivity.class, asked).setup().get();
        filter.findViewById(R.id.checkbox_premium).performClick();
        filter.findViewById(R.id.shopfinder_filter_apply).performClick();
        // Applying finishes the filter screen, which sets the result that is read below.
        assertTrue(filter.isFinishing());
        shadowOf(finder).receiveResult(asked, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // the map comes anew; the device is located again
        Drawer.idle(100);
        mapPart(finder).onMapReady(map);
        located(53.5530, 10.0069);

        finder.findViewById(R.id.shopfinder_list_button).performClick();
        assertEquals(List.of("Altona | Ottenser Hauptstraße 10 | 4,7 km | Open until 19:00"), rows(finder));
        View list = finder.getWindow().getDecorView();
        assertEquals("Filter: " + finder.getString(R.string.ShopFinder_List_Item_Premium_Label), text(list, R.id.filter_names));
        assertEquals("1 selected", text(list, R.id.filter_selected));
    }

    @Test
    public void filter_thatKeepsNoShop_whenTheDeviceIsNotLocated_leavesNoMarkersOfTheSearchBefore() throws Exception {
        ShopFinderActivity finder = open();
        mapReady(finder, false);
        searched(finder, "hachmannplatz");
        assertEquals(3, MapRenderer.markers(map).size());
        // no shop offers business services alone
        finder.findViewById(R.id.shopfinder_filter_button).performClick();
        Intent asked = Drawer.started(finder);
        ShopFinderFilterActivity filter = Robolectric.buildActivity(ShopFinderFilterActivity.class, asked).setup().get();
        filter.findViewById(R.id.checkbox_business).performClick();
        filter.findViewById(R.id.shopfinder_filter_apply).performClick();
        shadowOf(finder).receiveResult(asked, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        Drawer.idle(100);
        // After the filter result the map is handed over again, and locating is refused once more.
        mapReady(finder, false);

        searched(finder, "hachmannplatz");
        // The three markers of the first search are gone, and the camera rests at 51.1657,10.4515
        // rather than at the searched address 53.5530,10.0069.
        assertEquals(0, MapRenderer.markers(map).size());
        assertEquals(new LatLng(51.1657, 10.4515), map.getCameraPosition().target);
    }

    @Test
    public void emptySearch_whenTheDeviceIsNotLocated_findsTheShopsAroundTheSearchedPlace() throws Exception {
        ShopFinderActivity finder = open();
        mapReady(finder, false);
        // no shops known yet: the list button offers the search
        finder.findViewById(R.id.shopfinder_list_button).performClick();
        Intent asked = Drawer.started(finder);
        ShopFinderEmptyActivity empty = Robolectric.buildActivity(ShopFinderEmptyActivity.class, asked).setup().get();
        assertEquals(View.GONE, empty.findViewById(R.id.autocomplete_clear).getVisibility());
        Drawer.editText(empty.findViewById(R.id.autocomplete_places)).setText("hachmannplatz");
        empty.findViewById(R.id.search_button).performClick();
        assertTrue(empty.isFinishing());
        shadowOf(finder).receiveResult(asked, shadowOf(empty).getResultCode(), shadowOf(empty).getResultIntent());
        Drawer.idle(100);
        mapReady(finder, false);
        // Waits until the finder shows the searched address, formatted as "street, zip city".
        Drawer.await(finder, "Hachmannplatz 16, 20099 Hamburg");

        finder.findViewById(R.id.shopfinder_list_button).performClick();
        // Only the first row is checked: the Hamburg shop 0,9 km from the searched place.
        assertEquals("Hamburg | Mönckebergstraße 7 | 0,9 km | Open until 20:00", rows(finder).get(0));
    }
}
