package quadalia.myo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_requests.BackendRule;
import quadalia.myo2.app_requests._base.Box7CacheProvider;
import quadalia.myo2.home.HomeActivity;
import quadalia.myo2.home.PrepaidHomeActivity;
import quadalia.myo2.login.LoginActivity;
import quadalia.myo2.login.LoginData;
import subclasses.FloatLabelInput;

/** Logging in from the login screen that the launcher opens, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule public BackendRule rule = new BackendRule();

    /**
     * The app's singletons outlive a test; each test starts logged out, with no stored login (which
     * would log in on its own) and no subscriptions.
     */
    @Before
    public void loggedOut() {
        LoginData loginData = LoginData.getInstance(rule.context);
        loginData.resetSessionData();
        loginData.removePersistentPassword();
        loginData.putPersistentUsername(null);
        BaseSubSelector.getInstance(rule.context).reset();
        Box7CacheProvider.getInstance(rule.context).ClearCache();
    }

    /** Requests that a screen started in the background answer within the test that made them. */
    @After
    public void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private LoginActivity openLogin() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).create().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    private static void type(Activity a, String name, String password) {
        ((FloatLabelInput) a.findViewById(R.id.login_input_login_name)).setText(name);
        ((FloatLabelInput) a.findViewById(R.id.login_input_password)).setText(password);
    }

    /** Runs the main looper until the screen starts another one, or fails after 10 s. */
    private static Intent awaitNextScreen(Activity a) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(a).getNextStartedActivity();
            Thread.sleep(5);
        }
        assertNotNull("no next screen", next);
        return next;
    }

    private static void awaitDialog() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (ShadowAlertDialog.getLatestAlertDialog() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    @Test
    public void postpaidAccount_landsOnHome_withTheAccountsName() throws Exception {
        LoginActivity login = openLogin();
        type(login, "01761234567", "geheim1");
        login.findViewById(R.id.button_login).performClick();

        Intent next = awaitNextScreen(login);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertEquals(home.getString(R.string.Nav_MenuItem_Home_Mobile), home.getTitle().toString());
        assertEquals("Erika Muster", ((TextView) home.findViewById(R.id.header_name)).getText().toString());
    }

    @Test
    public void prepaidAccount_landsOnPrepaidHome_withTheAccountsName() throws Exception {
        LoginActivity login = openLogin();
        type(login, "01769999999", "anders2");
        login.findViewById(R.id.button_login).performClick();

        Intent next = awaitNextScreen(login);
        assertEquals(PrepaidHomeActivity.class.getName(), next.getComponent().getClassName());
        PrepaidHomeActivity home = Robolectric.buildActivity(PrepaidHomeActivity.class, next).setup().get();
        assertEquals(home.getString(R.string.Nav_MenuItem_Home_Prepaid), home.getTitle().toString());
        assertEquals("Paul Prepaid", ((TextView) home.findViewById(R.id.header_name)).getText().toString());
    }

    @Test
    public void wrongPassword_showsItsMessage_andStaysOnLoginWithThePasswordCleared() throws Exception {
        LoginActivity login = openLogin();
        type(login, "01761234567", "falsch");
        login.findViewById(R.id.button_login).performClick();

        awaitDialog();
        assertEquals(login.getString(R.string.NewLogin_MsgLoginFailedPasswordWrong),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals(View.VISIBLE, login.findViewById(R.id.layout_login).getVisibility());
        assertEquals("", ((FloatLabelInput) login.findViewById(R.id.login_input_password)).getText().toString());
    }

    @Test
    public void emptyField_keepsTheLoginButtonOff_andBlankInputGetsTheNoDataMessage() {
        LoginActivity login = openLogin();
        type(login, "01761234567", "");
        assertFalse(login.findViewById(R.id.button_login).isEnabled());

        // Spaces count as input for the button, but the login trims them and refuses the empty name.
        type(login, "   ", "geheim1");
        login.findViewById(R.id.button_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.NewLogin_MsgLoginFailedNoData),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(View.VISIBLE, login.findViewById(R.id.layout_login).getVisibility());
    }
}
