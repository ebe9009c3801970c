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
    public void theDefaultCountry_showsItsZone_andTheRoamingPack() throws Exception {
        RoamingMainActivity roaming = Drawer.open(Drawer.home("01761234567", "geheim1"), rule.context.getString(R.string.Nav_MenuItem_Roaming));
        Drawer.await(roaming, "Austria");
        Drawer.await(roaming, "Travel EU");
    }
}
