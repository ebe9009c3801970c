/*
 * Robolectric tests of signing in. openLogin starts the splash screen as the launcher does and
 * builds the login screen it starts next; each test then types a name and password, taps login,
 * and runs the main looper until a next screen is started or a dialog appears. The helpers here
 * are shared with the other test classes: loggedOut resets the app's singletons, settleLooper
 * drains the looper after a test, and the await helpers poll with a 30-second limit. Successful
 * logins are checked on the home screen they open, and failures, password reset and account unlock
 * through dialogs and the results of the screens they open.
 */
package quadalia.myo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_requests.BackendRule;
import quadalia.myo2.app_requests._base.Box7CacheProvider;
import quadalia.myo2.home.HomeActivity;
import quadalia.myo2.home.PrepaidHomeActivity;
import quadalia.myo2.login.ForgottenPasswordActivity;
import quadalia.myo2.login.LoginActivity;
import quadalia.myo2.login.LoginData;
import quadalia.myo2.login.UnlockAccountActivity;
import quadalia.myo2.usagemon.details.DataDetailActivity;
import subclasses.FloatLabelInput;

/** Logging in from the login screen that the launcher opens, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Provides the app context and the backend whose answers the screens get; resetPassword also
     * reads the activation code that it issued.
     */
    @Rule public BackendRule rule = new BackendRule();

    /**
     * The app's singletons outlive a test; each test starts logged out, with no stored login (which
     * would log in on its own) and no subscriptions.
     */
    @Before
    public void loggedOut() {
        loggedOut(rule.context);
    }

    /**
     * Static so that CallbackBookingTest and Drawer reuse it; besides the session data it clears
     * the stored password and username, resets the subscription selector and clears the cache
     * provider.
     */
    static void loggedOut(Context context) {
        LoginData loginData = LoginData.getInstance(context);
        loginData.resetSessionData();
        loginData.removePersistentPassword();
        loginData.putPersistentUsername(null);
        BaseSubSelector.getInstance(context).reset();
        Box7CacheProvider.getInstance(context).ClearCache();
    }

    /** Requests that a screen started in the background answer within the test that made them. */
    @After
    public void settle() throws InterruptedException {
        settleLooper();
    }

    static void settleLooper() throws InterruptedException {
        // Idles for a fixed 1.5 s rather than until quiet, polling every 10 ms, so requests that
        // finish late still have their callbacks run before the next test resets the state.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static LoginActivity openLogin() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Only created, not started: the splash screen's next started activity is read right after
        // onCreate and built into the login screen with setup.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).create().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    /**
     * Sets both fields through FloatLabelInput.setText, which fires the EditText's text watchers
     * just as typing would.
     */
    static void type(Activity a, String name, String password) {
        ((FloatLabelInput) a.findViewById(R.id.login_input_login_name)).setText(name);
        ((FloatLabelInput) a.findViewById(R.id.login_input_password)).setText(password);
    }

    /** Runs the main looper until the screen starts another one, or fails after 30 s. */
    static Intent awaitNextScreen(Activity a) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        Intent next = null;
        // getNextStartedActivity takes the intent off Robolectric's queue, so each started screen
        // is returned once; the sleep between rounds gives background threads time to answer.
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(a).getNextStartedActivity();
            Thread.sleep(5);
        }
        assertNotNull("no next screen", next);
        return next;
    }

    /** Runs the main looper until the view is shown, or fails after 30 s. */
    static View awaitShown(View v) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        // isShown also needs the view attached and every parent visible, so a view inside a hidden
        // step keeps the loop going.
        while (!v.isShown() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("not shown", v.isShown());
        return v;
    }

    /** Runs the main looper until the view's text is filled in, or fails after 30 s. */
    static String awaitText(View parent, int id) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        // Unlike awaitShown, this doesn't fail on timeout; it returns the text as it stands,
        // possibly empty, for the caller's assertEquals to report.
        while (text(parent, id).isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return text(parent, id);
    }

    /** Runs the main looper until a text view under the root shows that text, or gives up after 30 s. */
    static boolean awaitTextIn(View root, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!hasText(root, text) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return hasText(root, text);
    }

    static boolean hasText(View v, String text) {
        // Matches the whole text, unlike Drawer.find, which also matches single lines; a matching
        // TextView counts only when shown, and a hidden one returns false so the search goes on
        // with its siblings.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v.isShown();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static String text(View parent, int id) {
        // Throws ClassCastException if the id isn't a TextView, and NullPointerException if it
        // isn't found under the parent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns without asserting after 30 s; if no dialog came, the callers' following reads of the
     * latest dialog are what fail.
     */
    static void awaitDialog() throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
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
        // The started intent is built into the home screen by hand, because Robolectric doesn't
        // start the next activity itself.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertEquals(home.getString(R.string.Nav_MenuItem_Home_Mobile), home.getTitle().toString());
        // The header name comes from the account data that the backend returned.
        assertEquals("Erika Muster", ((TextView) home.findViewById(R.id.header_name)).getText().toString());

        // The usage summary: national data of the data pack, the roaming tab beside it, minutes and SMS.
        View national = awaitShown(home.findViewById(R.id.usageDataFragment));
        // The data values are read inside usage_layout, and the minutes and SMS from the national
        // fragment around it.
        View usage = national.findViewById(R.id.usage_layout);
        assertEquals("750", text(usage, R.id.um_value));
        assertEquals("MB", text(usage, R.id.um_unit));
        // Only the end of the maximum's text is fixed; whatever label comes before the amount
        // isn't checked.
        assertTrue(text(usage, R.id.um_value_max).endsWith(" 5 GB"));
        assertEquals("42", text(national, R.id.min_totalTV));
        assertEquals("7", text(national, R.id.sms_totalTV));
        // Its details open on the national tab with the data pack and the usage.
        usage.findViewById(R.id.um_detail_link).performClick();
        // The detail link's intent is read right after the click, without running the looper.
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(DataDetailActivity.class.getName(), details.getComponent().getClassName());
        View pack = Robolectric.buildActivity(DataDetailActivity.class, details).setup().get().findViewById(R.id.DataDetailNationalFragment);
        assertEquals("Data M", text(pack, R.id.pack_name));
        // hasText needs an exact, shown TextView somewhere under the pack view.
        assertTrue(hasText(pack, "750 MB"));
        // Its usage statistics ask for consent before they chart the app's own data.
        assertTrue(pack.findViewById(R.id.switch_allow_usagestats).isShown());
        assertFalse(pack.findViewById(R.id.layout_charts).isShown());
        assertEquals(View.VISIBLE, home.findViewById(R.id.usageDataRoamingRB).getVisibility());
        assertEquals(home.getString(R.string.UM_UsagemonDataRoamingTitle), text(home, R.id.usageDataRoamingRB));
        // The account's one SIM card not yet activated gets its activation hint.
        assertTrue(awaitTextIn(home.findViewById(R.id.crouton_overlay_container),
                home.getString(R.string.Cont_SIM_Card_Activation_Usage_Monitor_Alert_Message_Single)));
        // The bill summary: the latest of the account's invoices.
        View bill = home.findViewById(R.id.billSummaryFragment);
        // Waits until the bill's data layout is shown before any of its fields are read.
        awaitShown(bill.findViewById(R.id.data_layout));
        // The sum has two decimals with the currency sign right after it and no space, unlike the
        // billing plan figures, which put a space before it.
        assertEquals("39.99\u20ac", text(bill, R.id.billing_sum));
        assertEquals("Bill of 15.11.2026", text(bill, R.id.billing_date));
    }

    @Test
    public void subscriptionChange_rebuildsTheDrawerMenuInPlaceOfTheOldOne() throws Exception {
        HomeActivity home = Drawer.home("01761234567", "geheim1");
        // Sends the subscription-changed broadcast; once it is handled, the drawer container must
        // hold just one menu.
        home.BroadcastAction("telefonica.de.blau_APP_SUBSCRIPTION_CHANGED_ACTION");
        Drawer.idle(100);
        assertEquals(1, home.GetDrawerMenuContainer().getChildCount());
    }

    @Test
    public void hardwareOnlyAccount_landsOnHome_withItsDevicesBillingPlan() throws Exception {
        LoginActivity login = openLogin();
        type(login, "01762222222", "geraet5");
        login.findViewById(R.id.button_login).performClick();

        Intent next = awaitNextScreen(login);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // A hardware-only account gets its own home title and no postpaid mobile section.
        assertEquals(home.getString(R.string.Nav_MenuItem_Home_HWOnly), home.getTitle().toString());
        assertFalse(home.findViewById(R.id.postpaidMobileHomeFragment).isShown());

        // The device's billing plan: the instalments still open and the next one's amount.
        View plan = home.findViewById(R.id.billingplanSummaryFragment);
        // awaitText on the first field waits for the plan to load; the other fields are read right
        // after it, without waiting.
        assertEquals("Phone X", awaitText(plan, R.id.billingPlanSummaryDeviceNameTV));
        assertEquals("Contract HW-4711", text(plan, R.id.billingPlanSummaryContractNumberTV));
        assertEquals("480.00 \u20ac", text(plan, R.id.billingPlanSummaryTotalAmountTV));
        assertEquals("40.00 \u20ac", text(plan, R.id.billingPlanSummaryOpenBalanceTV));
        assertEquals("20.00 \u20ac", text(plan, R.id.billingPlanSummaryTotalPriceMonthlyRateTV));
        // Two remaining rates are what the check of the newest-devices button below relies on.
        assertEquals("2 monthly rates open", text(plan, R.id.billingPlanSummaryContractRemainingMonthsTV));
        // With two rates left, the newest devices are offered.
        assertEquals(View.VISIBLE, plan.findViewById(R.id.billingPlanSummaryNewestDevicesButton).getVisibility());
    }

    @Test
    public void prepaidAccount_landsOnPrepaidHome_withTheAccountsName() throws Exception {
        LoginActivity login = openLogin();
        type(login, "01769999999", "anders2");
        login.findViewById(R.id.button_login).performClick();

        Intent next = awaitNextScreen(login);
        // A prepaid account is routed to PrepaidHomeActivity instead of HomeActivity.
        assertEquals(PrepaidHomeActivity.class.getName(), next.getComponent().getClassName());
        PrepaidHomeActivity home = Robolectric.buildActivity(PrepaidHomeActivity.class, next).setup().get();
        assertEquals(home.getString(R.string.Nav_MenuItem_Home_Prepaid), home.getTitle().toString());
        assertEquals("Paul Prepaid", ((TextView) home.findViewById(R.id.header_name)).getText().toString());

        // The balance and the remaining counters of the booked pack, data first.
        View counters = home.findViewById(R.id.balanceCountersSummaryFragment);
        // Waiting on the balance covers the counters too; the data counter is the one shown first.
        assertEquals("12.50 \u20ac", awaitText(counters, R.id.balance_sum));
        assertEquals("Allnet S", text(counters, R.id.counter_packname));
        assertEquals("750", text(counters, R.id.counter_value));
        assertEquals("MB", text(counters, R.id.counter_unit));
        // The counter tabs are visible, and tapping the minutes tab switches the value and the
        // unit in place.
        assertEquals(View.VISIBLE, counters.findViewById(R.id.counterTabGroup).getVisibility());
        counters.findViewById(R.id.counterMinutesRB).performClick();
        assertEquals("60", text(counters, R.id.counter_value));
        assertEquals(home.getString(R.string.Counters_MinUnit), text(counters, R.id.counter_unit));
    }

    @Test
    public void wrongPassword_showsItsMessage_andStaysOnLoginWithThePasswordCleared() throws Exception {
        LoginActivity login = openLogin();
        type(login, "01761234567", "falsch");
        login.findViewById(R.id.button_login).performClick();

        // The failure arrives as an alert dialog, not as a new screen.
        awaitDialog();
        assertEquals(login.getString(R.string.NewLogin_MsgLoginFailedPasswordWrong),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals(View.VISIBLE, login.findViewById(R.id.layout_login).getVisibility());
        // The password field is emptied after the failure.
        assertEquals("", ((FloatLabelInput) login.findViewById(R.id.login_input_password)).getText().toString());
    }

    @Test
    public void emptyField_keepsTheLoginButtonOff_andBlankInputGetsTheNoDataMessage() {
        LoginActivity login = openLogin();
        // The button's state follows the fields right after setText with no looper run, because
        // text watchers are called during setText.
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

    /** Taps the password field's forgotten-password link and gives the screen that it opens. */
    private Intent tapForgottenPassword(LoginActivity login) throws Exception {
        // Clicks each child of the FloatLabelInput that has a click listener rather than looking
        // the link up by id, because its children are made in code without ids.
        FloatLabelInput password = login.findViewById(R.id.login_input_password);
        for (int i = 0; i < password.getChildCount(); i++) {
            if (password.getChildAt(i).hasOnClickListeners()) {
                password.getChildAt(i).performClick();
            }
        }
        return awaitNextScreen(login);
    }

    /** The account service is chosen by the networks' type names, which Robolectric leaves empty. */
    private void nameTheNetworks() {
        ConnectivityManager cm = (ConnectivityManager) rule.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            // Sets the hidden type-name field by reflection: WIFI for Wi-Fi networks and MOBILE
            // for all others.
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    /**
     * Runs the reset steps of the screen that LoginActivity opened: the name is looked up, the
     * activation code is requested, a wrong code is refused, the one the backend sent sets the
     * new password.
     */
    private ForgottenPasswordActivity resetPassword(Intent opened, String user, String newPassword) throws Exception {
        nameTheNetworks();
        // Built from the class named in the intent, so the same steps serve UnlockAccountActivity,
        // which the variable's type requires to be a ForgottenPasswordActivity.
        ForgottenPasswordActivity reset = Robolectric.buildActivity(
                (Class<ForgottenPasswordActivity>) Class.forName(opened.getComponent().getClassName()), opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The reset screen comes prefilled with the name typed on the login screen.
        assertEquals(user, ((EditText) reset.findViewById(R.id.edittext_loginname)).getText().toString());
        reset.findViewById(R.id.button_next).performClick();
        awaitDialog();
        // Confirming the dialog moves the reset on; the loop below then polls the backend, not the
        // screen, until it has issued a code for the user.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        long end = System.currentTimeMillis() + 30000;
        while (rule.backend.activationCode(user) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
        String code = rule.backend.activationCode(user);
        assertNotNull("no activation code sent", code);

        // Clears Robolectric's record of dialogs, so awaitDialog waits for the next one instead of
        // returning the last.
        ShadowAlertDialog.reset();
        ((EditText) reset.findViewById(R.id.edittext_temppassword2)).setText(code.equals("00000000") ? "11111111" : "00000000");
        ((EditText) reset.findViewById(R.id.edittext_password2)).setText(newPassword);
        ((EditText) reset.findViewById(R.id.edittext_password_confirm2)).setText(newPassword);
        // The wrong code is whichever of two fixed eight-digit strings differs from the code sent,
        // so it is wrong whatever the backend issued.
        reset.findViewById(R.id.button_setpassword2).performClick();
        awaitDialog();
        assertEquals(reset.getString(R.string.NewLoginGeneric_Msg_TempPassword_Invalid),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // The password fields keep their values; only the code is replaced with the one sent.
        ShadowAlertDialog.reset();
        ((EditText) reset.findViewById(R.id.edittext_temppassword2)).setText(code);
        reset.findViewById(R.id.button_setpassword2).performClick();
        awaitDialog();
        assertEquals(reset.getString(R.string.NewLoginForget_Msg_Success),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        return reset;
    }

    @Test
    public void forgottenPassword_setsANewPasswordByActivationCode_andHandsItBackToTheLogin() throws Exception {
        LoginActivity login = openLogin();
        // Only the name is typed; the reset screen takes it over from the login screen.
        type(login, "01761234567", "");
        ForgottenPasswordActivity reset = resetPassword(tapForgottenPassword(login), "01761234567", "neuesPass1");
        // The new password goes back to the login as this screen's result.
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        assertEquals("neuesPass1", shadowOf(reset).getResultIntent().getStringExtra("password"));
    }

    @Test
    public void forgottenPassword_keepsItsPagesShown_whenTheScreenIsRecreated() throws Exception {
        LoginActivity login = openLogin();
        type(login, "01761234567", "");
        nameTheNetworks();
        // The controller is kept so that the same activity can be recreated below.
        ActivityController<ForgottenPasswordActivity> reset = Robolectric.buildActivity(ForgottenPasswordActivity.class, tapForgottenPassword(login)).setup();
        awaitShown(reset.get().findViewById(R.id.edittext_loginname));

        // recreate destroys and rebuilds the activity as on a configuration change; the name page
        // must show again with its next button enabled.
        reset.recreate();
        awaitShown(reset.get().findViewById(R.id.edittext_loginname));
        assertTrue(reset.get().findViewById(R.id.button_next).isEnabled());
    }

    @Test
    public void disabledAccount_isUnlockedFromTheLoginsDialog_byActivationCode() throws Exception {
        LoginActivity login = openLogin();
        type(login, "01765555555", "gesperrt3");
        login.findViewById(R.id.button_login).performClick();
        awaitDialog();
        assertEquals(login.getString(R.string.NewLogin_Msg_Account_Deactivated),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The positive button opens the unlock screen; one idle run comes before the started
        // intent is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(login).getNextStartedActivity();
        assertEquals(UnlockAccountActivity.class.getName(), opened.getComponent().getClassName());
        // Clears the dialogs seen so far, so resetPassword's first awaitDialog waits for its own.
        ShadowAlertDialog.reset();
        ForgottenPasswordActivity unlock = resetPassword(opened, "01765555555", "entsperrt4");
        // The unlock screen runs the same steps under its own title.
        assertEquals(unlock.getString(R.string.NewLogin_Account_Deactivated), unlock.getTitle().toString());
    }
}
