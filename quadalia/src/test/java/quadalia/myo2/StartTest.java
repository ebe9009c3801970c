/*
 * Checks the plain cold start. A launcher intent with no link or push makes the splash screen
 * finish and start the login screen. The test then checks that the login screen shows its layout,
 * its labelled name and password fields and a disabled login button.
 */
package quadalia.myo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quadalia.myo2.app_requests.BackendRule;
import quadalia.myo2.login.LoginActivity;
import subclasses.FloatLabelInput;

/** The app's start: the launcher hands over to the login screen, which shows its fields. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule public BackendRule rule = new BackendRule();

    /** Other tests in the same run leave a stored login behind, which would log in on its own. */
    @Before
    public void loggedOut() {
        LoginTest.loggedOut(rule.context);
    }

    @Test
    public void launcherWithoutLinkOrPush_opensLoginWithItsFields() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).create().get();
        // The splash screen finishes as it hands over, so the started login intent is all that is
        // left of it.
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // The started intent is replayed into a fully set-up LoginActivity, so its views exist
        // before they are read.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.layout_login).getVisibility());
        FloatLabelInput name = login.findViewById(R.id.login_input_login_name);
        FloatLabelInput password = login.findViewById(R.id.login_input_password);
        // Each FloatLabelInput's first child is read as the field's label text.
        assertEquals(login.getString(R.string.NewLogin_Label_LoginName), ((TextView) name.getChildAt(0)).getText().toString());
        assertEquals(login.getString(R.string.NewLogin_Label_Password), ((TextView) password.getChildAt(0)).getText().toString());
        // Before anything is typed, the login button is disabled.
        assertFalse(login.findViewById(R.id.button_login).isEnabled());
    }
}
