/*
 * Signs in through Drawer.home, taps the drawer's privacy and imprint entries by their label text,
 * and checks that each starts a VIEW intent for its web page, starting logged out against the
 * BackendRule's backend.
 */
package quadalia.myo2.legal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quadalia.myo2.Drawer;
import quadalia.myo2.R;
import quadalia.myo2.app_requests.BackendRule;
import quadalia.myo2.home.HomeActivity;

/** Privacy and imprint, from the drawer: their pages as the CMS names them. */
@RunWith(RobolectricTestRunner.class)
public class LegalTest {
    @Rule public BackendRule rule = new BackendRule();

    @Before
    public void loggedOut() {
        Drawer.loggedOut(rule.context);
    }

    @Test
    public void privacyAndImprint_openTheirPages() throws Exception {
        // Drawer.home signs in with these credentials and returns the home screen whose drawer is
        // tapped.
        HomeActivity home = Drawer.home("01761234567", "geheim1");
        Drawer.tap(home, home.getString(R.string.Nav_MenuItem_Privacy));
        Intent privacy = Drawer.started(home);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://www.example.org/datenschutz", privacy.getDataString());

        // Entries are found by their translated labels, so changing those string resources changes
        // what gets tapped.
        Drawer.tap(home, home.getString(R.string.Nav_MenuItem_Imprint));
        assertEquals("https://www.example.org/impressum", Drawer.started(home).getDataString());
    }
}
