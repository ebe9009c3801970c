/*
 * Drives a prepaid customer's tariff change from login to booking: Tariff Packs opens from the
 * drawer, the change screen lists the offers, and the Prepaid L offer is booked. Each screen comes
 * from the one before through Drawer.next. The last check reads the backend's subscription, so it
 * proves the booking was stored and not only that a dialog appeared. Stored login data is cleared
 * before the test, and the main looper is settled after it.
 */
package quadalia.myo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import quadalia.myo2.app_requests.BackendRule;
import quadalia.myo2.tariffpacks.TPBookNewTariffActivity;
import quadalia.myo2.tariffpacks.TPTariffChangeActivity;
import quadalia.myo2.tariffpacks.TariffPacksActivity;

/** A prepaid customer changes the tariff from the drawer's Tariff Packs: the tariffs on offer, then booking one. */
@RunWith(RobolectricTestRunner.class)
public class PrepaidTariffChangeTest {
    /**
     * Gives the test both the application context used to clear the login and the backend whose
     * subscription resource the last assertion reads.
     */
    @Rule public BackendRule rule = new BackendRule();

    @Before
    public void loggedOut() {
        LoginTest.loggedOut(rule.context);
    }

    @After
    public void settle() throws InterruptedException {
        LoginTest.settleLooper();
    }

    @Test
    public void tariffChange_listsTheTariffsOnOffer_andBooksTheChosenOne() throws Exception {
        Activity home = PrepaidScreensTest.logIn("01769999999", "anders2");
        TariffPacksActivity tp = PrepaidScreensTest.fromDrawer(home, R.string.Nav_MenuItem_TariffPacks);
        // The current tariff is awaited rather than read once, because it appears only after the
        // screen's data arrives.
        assertEquals("Prepaid S", LoginTest.awaitText(tp.getWindow().getDecorView(), R.id.tariff_name));
        LoginTest.awaitShown(tp.findViewById(R.id.change_button)).performClick();
        TPTariffChangeActivity change = Drawer.next(tp);
        View offered = Drawer.await(change, "Prepaid L");
        // The awaited view shows only the tariff's name, so the loop climbs its parents until one
        // holds a tariff_button, which gives the button of that same offer rather than another
        // tariff's.
        while (offered.findViewById(R.id.tariff_button) == null) {
            offered = (View) offered.getParent();
        }
        offered.findViewById(R.id.tariff_button).performClick();
        TPBookNewTariffActivity book = Drawer.next(change);
        Drawer.await(book, "Prepaid L");
        // the booking waits for the consumer rights to be accepted
        assertTrue(!book.findViewById(R.id.tariff_button).isEnabled());
        book.findViewById(R.id.tariff_book_switch).performClick();
        // Toggling the switch is what enables the button, so the click below submits the booking.
        assertTrue(book.findViewById(R.id.tariff_button).isEnabled());
        // Clearing the dialog record first means any dialog found afterwards was opened by the
        // booking.
        ShadowAlertDialog.reset();
        book.findViewById(R.id.tariff_button).performClick();
        // The booking ends asynchronously, so the test polls until a dialog exists before reading
        // its title and message.
        PrepaidScreensTest.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(book.getString(R.string.TariffPacksTariffChange_MsgSuccessTitle), shadowOf(done).getTitle().toString());
        assertEquals("Your tariff changes to Prepaid L.", shadowOf(done).getMessage().toString());
        String subscription = rule.backend.resource("/subscriptions/S2").toString();
        // The subscription JSON is the failure message, so a failed check shows what was stored
        // under S2 instead.
        assertTrue(subscription, subscription.contains("\"tariffVariationCode\":\"PP_TARIF_L\""));
    }
}
