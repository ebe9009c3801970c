/*
 * Robolectric tests that start from the home screen Drawer.home gives for one test number and
 * password, then look for texts on the roaming screens. An activity started by another is built by
 * hand from the intent it started, and a picked result is handed back with receiveResult.
 */
package quadalia.myo2.roaming;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quadalia.myo2.Drawer;
import quadalia.myo2.R;
import quadalia.myo2.app_requests.BackendRule;

/** Roaming conditions per country and zone, from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class RoamingTest {
    @Rule public BackendRule rule = new BackendRule();

    @Before
    public void loggedOut() {
        Drawer.loggedOut(rule.context);
    }

    @Test
    public void theDefaultCountry_showsItsZone_andTheRoamingPackWithItsConditions() throws Exception {
        // The menu entry is found by its string resource, so the test follows the app's own label.
        RoamingMainActivity roaming = Drawer.open(Drawer.home("01761234567", "geheim1"), rule.context.getString(R.string.Nav_MenuItem_Roaming));
        Drawer.await(roaming, "Austria");
        Drawer.await(roaming, "Travel EU");
        // the booked pack's own conditions for the zone
        Drawer.await(roaming, "1 GB a month in all EU countries");
    }

    @Test
    public void anotherCountry_pickedFromTheList_showsTheConditionsOfItsZone() throws Exception {
        RoamingMainActivity roaming = Drawer.open(Drawer.home("01761234567", "geheim1"), rule.context.getString(R.string.Nav_MenuItem_Roaming));
        Drawer.click(Drawer.await(roaming, "Austria"));
        // Robolectric only records the started intent, so the country list is built from that
        // intent here.
        android.content.Intent pick = Drawer.started(roaming);
        RoamingCountryActivity countries = org.robolectric.Robolectric.buildActivity(RoamingCountryActivity.class, pick).setup().get();
        Drawer.click(Drawer.await(countries, "Switzerland"));
        // Delivers the list's result code and intent to the roaming screen as the answer to that
        // same intent.
        org.robolectric.Shadows.shadowOf(roaming).receiveResult(pick, org.robolectric.Shadows.shadowOf(countries).getResultCode(),
                org.robolectric.Shadows.shadowOf(countries).getResultIntent());
        Drawer.await(roaming, "Switzerland");
        // the booked pack covers zone 1 only: for Switzerland's zone the world pack is named
        Drawer.await(roaming, "World pack");
    }

    @Test
    public void theZonesOfTheRoamingUsage_listTheirCountries() throws Exception {
        quadalia.myo2.home.HomeActivity home = Drawer.home("01761234567", "geheim1");
        // Polls up to 100 times, 100 ms each, until the roaming usage button is shown; after that
        // it is clicked whether shown or not.
        for (int i = 0; i < 100 && !home.findViewById(R.id.usageDataRoamingRB).isShown(); i++) {
            Drawer.idle(100);
        }
        home.findViewById(R.id.usageDataRoamingRB).performClick();
        Drawer.idle(300);
        home.findViewById(R.id.usageRoamingDataFragment).findViewById(R.id.usage_layout).findViewById(R.id.um_detail_link).performClick();
        android.app.Activity details = Drawer.next(home);
        Drawer.idle(500);
        details.findViewById(R.id.DataDetailRoamingFragment).findViewById(R.id.zonesLink).performClick();
        RoamingZonesActivity zones = Drawer.next(details);
        Drawer.await(zones, "Austria");
        Drawer.await(zones, "Germany");
    }
}
