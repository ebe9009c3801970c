/*
 * Drives the e-mail verification link end to end under Robolectric against the BackendRule's
 * backend. A VIEW intent carrying a token starts SplashActivity, and Drawer.next follows each
 * started activity, so the token alone decides the flow. A retail token leads through number
 * entry, SMS sign-in and a new password to HomeActivity. A web-store token leads to a login with
 * the e-mail prefilled. A refused token ends in an alert and then LoginActivity. The @Before hook
 * logs out before each test, and the polling helpers wait for views that appear only after
 * background requests return.
 */
package quadalia.myo2.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonParser;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import quadalia.myo2.Drawer;
import quadalia.myo2.R;
import quadalia.myo2.SplashActivity;
import quadalia.myo2.app_requests.BackendRule;
import quadalia.myo2.home.HomeActivity;
import quadalia.myo2.login.LoginActivity;
import quadalia.myo2.login.LoginData;
import subclasses.FloatLabelInput;

/** The e-mail login link: the launcher hands it to EmailLoginController, whose token exchange opens the retail or web-store flow. */
@RunWith(RobolectricTestRunner.class)
public class EmailLoginTest {
    /**
     * Supplies the test context and the backend whose stored resources and request log the tests
     * assert on.
     */
    @Rule public BackendRule rule = new BackendRule();

    @Before
    public void loggedOut() {
        // Clears any login left by an earlier test, so each link is opened by a logged-out app.
        Drawer.loggedOut(rule.context);
    }

    /** Opens the link as the system hands it to the launcher, and the controller that exchanges its token. */
    private static Activity fromLink(String token) throws Exception {
        // The token is appended without encoding, so it must stay URL-safe, as the tokens used
        // here are.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.org/emailverification?token=" + token));
        // Drawer.next is applied to the splash screen, so the result is the activity the launcher
        // started next, the token-exchanging controller; tests call Drawer.next again to reach the
        // flow that controller opens.
        return Drawer.next(Robolectric.buildActivity(SplashActivity.class, link).create().get());
    }

    private static FloatLabelInput input(Activity a, int id) throws Exception {
        // Polls for up to 30 seconds, stepping the app with Drawer.idle(5), until the view exists
        // and is shown; the loop never throws itself, and assertNotNull below is what fails when
        // the view never appeared.
        long end = System.currentTimeMillis() + 30000;
        while ((a.findViewById(id) == null || !a.findViewById(id).isShown()) && System.currentTimeMillis() < end) {
            Drawer.idle(5);
        }
        assertNotNull("not shown", a.findViewById(id));
        // The cast assumes the id belongs to a FloatLabelInput; any other view type fails here
        // with ClassCastException.
        return (FloatLabelInput) a.findViewById(id);
    }

    @Test
    public void retailToken_checksTheNumber_logsInBySms_setsAPassword_andEndsOnTheHomeScreen() throws Exception {
        Activity flow = Drawer.next(fromLink("T-RETAIL-7"));
        // Advances the main looper by one second, so delayed start-up work of the flow runs before
        // the title is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Drawer.await(flow, flow.getString(R.string.Deep_Link_Email_Retail_Start_Crouton_Email_Title));
        input(flow, R.id.number_field).setText("01761234567");
        flow.findViewById(R.id.button_continue).performClick();

        FloatLabelInput code = input(flow, R.id.sms_code_field);
        // Nothing was typed into the e-mail field, so its value can only come from the token
        // exchange.
        assertEquals("erika@example.org", ((FloatLabelInput) flow.findViewById(R.id.email_field)).getText().toString());
        // the stand-in's sign-in takes the account's password where the SMS would bring a code
        code.setText("geheim1");
        flow.findViewById(R.id.button_continue).performClick();

        input(flow, R.id.password_base_field).setText("neuesKennwort8");
        input(flow, R.id.password_repeat_field).setText("neuesKennwort8");
        flow.findViewById(R.id.button_login).performClick();
        HomeActivity home = Drawer.next(flow);
        assertEquals("Erika Muster", ((TextView) home.findViewById(R.id.header_name)).getText().toString());
        // The backend stores the registration body under this path; comparing it with the parsed
        // array checks the number and the new password, in that order.
        assertEquals(JsonParser.parseString("[\"01761234567\", \"neuesKennwort8\"]"), rule.backend.resource("/registration/email-verification"));
        // The whole request log is the failure message, so a missing login call shows what was
        // sent instead.
        assertTrue(rule.backend.requests().toString(), rule.backend.requests().stream().anyMatch(r -> r.endsWith("/applogin/login")));
    }

    @Test
    public void retailPasswordThatIsNotSet_isNeitherStoredNorLoggedInWith() throws Exception {
        Activity flow = Drawer.next(fromLink("T-RETAIL-7"));
        input(flow, R.id.number_field).setText("01761234567");
        flow.findViewById(R.id.button_continue).performClick();
        input(flow, R.id.sms_code_field).setText("geheim1");
        flow.findViewById(R.id.button_continue).performClick();
        input(flow, R.id.password_base_field).setText("neuesKennwort8");
        input(flow, R.id.password_repeat_field).setText("neuesKennwort8");

        // Stopping the backend makes the password request fail, which is the case under test.
        rule.backend.stop();
        flow.findViewById(R.id.button_login).performClick();
        // Waits up to 10 seconds for the login button to be enabled again, taken as the sign that
        // the failed request has finished.
        long end = System.currentTimeMillis() + 10000;
        while (!flow.findViewById(R.id.button_login).isEnabled() && System.currentTimeMillis() < end) {
            Drawer.idle(5);
        }
        // No next activity, the current password is still the one used to sign in, and the new
        // password was not persisted.
        assertNull(shadowOf(flow).getNextStartedActivity());
        assertEquals("geheim1", LoginData.getInstance(flow).getCurrentPassword());
        assertTrue(!"neuesKennwort8".equals(LoginData.getInstance(flow).getPersistentPassword()));
    }

    @Test
    public void webStoreToken_showsTheAccountsEmail_andItsPasswordEndsOnTheHomeScreen() throws Exception {
        Activity flow = Drawer.next(fromLink("T-WEB-3"));
        // Drawer.editText reaches the inner EditText; the e-mail is already filled from the
        // web-store token before anything is typed.
        assertEquals("paula@example.org", Drawer.editText(flow.findViewById(R.id.edittext_email)).getText().toString());
        Drawer.editText(flow.findViewById(R.id.edittext_password)).setText("kennwort8");
        flow.findViewById(R.id.button_login).performClick();
        assertEquals(HomeActivity.class.getName(), Drawer.started(flow).getComponent().getClassName());
    }

    @Test
    public void refusedToken_tellsTheUser_andOpensTheLogin() throws Exception {
        // The returned controller is kept because both the alert and the following login start
        // from it.
        Activity controller = fromLink("T-EXPIRED-1");
        long end = System.currentTimeMillis() + 30000;
        // Polls up to 30 seconds for any alert; getLatestAlertDialog is global to Robolectric, so
        // this relies on no earlier dialog in the test.
        while (ShadowAlertDialog.getLatestAlertDialog() == null && System.currentTimeMillis() < end) {
            Drawer.idle(5);
        }
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(controller.getString(R.string.NewLogin_Registration_Failure_Message), shadowOf(alert).getMessage().toString());
        // Confirming the alert is what starts LoginActivity, so the click has to come before the
        // started-intent check.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), Drawer.started(controller).getComponent().getClassName());
    }
}
