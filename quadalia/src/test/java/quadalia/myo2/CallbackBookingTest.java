/*
 * Robolectric tests that book a callback from the help screen against the backend that BackendRule
 * serves. Each test starts logged out, signs in, walks the callback steps by waiting for and
 * tapping each step's continue button, and then checks what the backend stored or what the screen
 * shows. toContact drives the shared path from the help screen to the contact step, with the slot
 * choice passed in as a callback so that a test can inspect the day's slots. After each test the
 * main looper keeps running for a while, so that requests a screen started in the background are
 * answered within that test.
 */
package quadalia.myo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quadalia.myo2.app_requests.BackendRule;
import quadalia.myo2.callback_engine.CallbackMainActivity;
import quadalia.myo2.help.HelpContactActivity;

/** Booking a callback from the help hub, step by step, until the booked one shows. */
@RunWith(RobolectricTestRunner.class)
public class CallbackBookingTest {
    /**
     * Serves the backend for the screens' requests and gives the test its context; its stored
     * resources are read later to check the booking.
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

    /** Waits for the step's continue button to be enabled and taps it. */
    public static void proceed(Activity a) throws Exception {
        // Idling first lets the previous step's answers arrive before the button is polled; the
        // final idle lets the click's step change settle.
        Drawer.idle(100);
        // Looks the button up on every poll, so it is found once the step that owns it is shown.
        PrepaidScreensTest.await(() -> a.findViewById(R.id.continueButton) != null && a.findViewById(R.id.continueButton).isEnabled());
        a.findViewById(R.id.continueButton).performClick();
        Drawer.idle(100);
    }

    /** From a signed-in screen: the help hub's new callback in that category, at the time slot picked from the first day's, with that description, up to the contact step. */
    public static CallbackMainActivity toContact(Activity home, String category, java.util.function.Consumer<ViewGroup> pickSlot, String description) throws Exception {
        HelpContactActivity help = PrepaidScreensTest.fromDrawer(home, R.string.Nav_MenuItem_HelpContact);
        Drawer.click(Drawer.await(help, help.getString(R.string.HelpContact_HelpItemCallbackTitle)));
        CallbackMainActivity callback = Drawer.next(help);
        Drawer.click(Drawer.await(callback, callback.getString(R.string.Callback_Engine_Book_New_Callback_Mobile_Button)));

        Drawer.click(Drawer.await(callback, category));
        proceed(callback);
        ViewGroup selector = (ViewGroup) LoginTest.awaitShown(callback.findViewById(R.id.dayTimeSelector));
        // The selector's second child holds the day's time slots; the wait lasts until they are
        // filled in.
        PrepaidScreensTest.await(() -> ((ViewGroup) selector.getChildAt(1)).getChildCount() > 0);
        pickSlot.accept((ViewGroup) selector.getChildAt(1));
        proceed(callback);
        // The description box nests its EditText, which Drawer.editText finds inside it.
        Drawer.editText(LoginTest.awaitShown(callback.findViewById(R.id.description))).setText(description);
        proceed(callback);
        return callback;
    }

    @Test
    public void callback_isBookedThroughItsSteps_andThenShownAsBooked() throws Exception {
        CallbackMainActivity callback = toContact(PrepaidScreensTest.logIn("01761234567", "geheim1"), "Bill questions", day -> {
            // the slot with no callbacks left can't be picked
            assertEquals(2, day.getChildCount());
            assertTrue(!day.getChildAt(1).isEnabled());
            day.getChildAt(0).performClick();
        }, "My bill is too high");
        // The contact step comes prefilled from the account: the phone field shows the signed-in
        // number without its leading zero, and the email field shows the account's email.
        assertEquals("1761234567", Drawer.editText(callback.findViewById(R.id.edit_inputbox_phone_callback)).getText().toString());
        assertEquals("erika@example.org", Drawer.editText(callback.findViewById(R.id.edit_inputbox_email)).getText().toString());
        proceed(callback);

        // The summary step repeats the description and the email before the final continue sends
        // the booking.
        Drawer.await(callback, "My bill is too high");
        assertEquals("erika@example.org", LoginTest.text(callback, R.id.contactMailView));
        proceed(callback);
        // The backend's stored callback requests must hold the category's id and the description;
        // the count of available callbacks is checked in the same body.
        String booked = rule.backend.resource("/customers/C1/callback_requests").toString();
        assertTrue(booked, booked.contains("\"categoryId\":\"K-BILL\"") && booked.contains("\"description\":\"My bill is too high\""));
        assertTrue(booked, booked.contains("\"availableCallbacks\":3"));

        // After booking, the category shows again; closing leads to the overview, where the booked
        // callback's time and category show.
        Drawer.await(callback, "Bill questions");
        callback.findViewById(R.id.closeButton).performClick();
        Drawer.idle(100);
        LoginTest.awaitShown(callback.findViewById(R.id.timeView));
        Drawer.await(callback, "Bill questions");
    }

    @Test
    public void leavingTheContactStep_beforeTheEmailArrives_returnsToTheDescription() throws Exception {
        HelpContactActivity help = PrepaidScreensTest.fromDrawer(PrepaidScreensTest.logIn("01761234567", "geheim1"), R.string.Nav_MenuItem_HelpContact);
        Drawer.click(Drawer.await(help, help.getString(R.string.HelpContact_HelpItemCallbackTitle)));
        CallbackMainActivity callback = Drawer.next(help);
        Drawer.click(Drawer.await(callback, callback.getString(R.string.Callback_Engine_Book_New_Callback_Mobile_Button)));
        Drawer.click(Drawer.await(callback, "Bill questions"));
        proceed(callback);
        ViewGroup selector = (ViewGroup) LoginTest.awaitShown(callback.findViewById(R.id.dayTimeSelector));
        PrepaidScreensTest.await(() -> ((ViewGroup) selector.getChildAt(1)).getChildCount() > 0);
        ((ViewGroup) selector.getChildAt(1)).getChildAt(0).performClick();
        proceed(callback);
        Drawer.editText(LoginTest.awaitShown(callback.findViewById(R.id.description))).setText("My bill is too high");
        PrepaidScreensTest.await(() -> callback.findViewById(R.id.continueButton).isEnabled());
        // on to the contact step and straight back, while it still waits for the customer's email
        callback.findViewById(R.id.continueButton).performClick();
        // Running the pending fragment transactions puts the contact step in place before back is
        // pressed, so back is pressed on that step itself.
        callback.getSupportFragmentManager().executePendingTransactions();
        callback.onBackPressed();
        Drawer.idle(500);
        LoginTest.awaitShown(callback.findViewById(R.id.description));
    }

    @Test
    public void aCallbackNumberThatTheParsingLeavesOut_isReportedAsAFailure() throws Exception {
        // Here the first slot is picked without the checks that the booking test makes.
        CallbackMainActivity callback = toContact(PrepaidScreensTest.logIn("01761234567", "geheim1"), "Bill questions",
                day -> day.getChildAt(0).performClick(), "My bill is too high");
        // the parsing service answers for the account's own number alone
        Drawer.editText(callback.findViewById(R.id.edit_inputbox_phone_callback)).setText("0176 7654321");
        proceed(callback);
        // The failure shows as a banner added to this overlay container; the test passes once any
        // child appears there.
        ViewGroup banners = callback.findViewById(R.id.crouton_overlay_container);
        PrepaidScreensTest.await(() -> banners.getChildCount() > 0);
    }
}
