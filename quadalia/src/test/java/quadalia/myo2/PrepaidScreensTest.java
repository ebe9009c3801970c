package quadalia.myo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowAlertDialog;

import quadalia.myo2.app_requests.BackendRule;
import quadalia.myo2.balancecounters.BalanceActivity;
import quadalia.myo2.home.PrepaidHomeActivity;
import quadalia.myo2.login.LoginActivity;

/** The prepaid account's drawer screens, opened from its home after the login. */
@RunWith(RobolectricTestRunner.class)
public class PrepaidScreensTest {
    @Rule public BackendRule rule = new BackendRule();

    @Before
    public void loggedOut() {
        LoginTest.loggedOut(rule.context);
    }

    @After
    public void settle() throws InterruptedException {
        LoginTest.settleLooper();
    }

    /** Logs in from the launcher and opens the screen that the login goes on to. */
    static Activity logIn(String user, String password) throws Exception {
        LoginActivity login = LoginTest.openLogin();
        LoginTest.type(login, user, password);
        login.findViewById(R.id.button_login).performClick();
        return open(LoginTest.awaitNextScreen(login));
    }

    /** Builds the screen that the intent names, as the system would start it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** Taps the drawer entry of that label and returns the screen it opens. */
    static <T extends Activity> T fromDrawer(Activity a, int label) throws Exception {
        View entry = find(a.getWindow().getDecorView(), a.getString(label));
        assertNotNull("no drawer entry " + a.getString(label), entry);
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return open(shadowOf(a).getNextStartedActivity());
    }

    private static View find(View v, String text) {
        if (v.getId() == R.id.menu_title && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("condition not met", condition.getAsBoolean());
    }

    @Test
    public void balance_showsTheAmount_andAVoucherTopsUpOnce() throws Exception {
        PrepaidHomeActivity home = (PrepaidHomeActivity) logIn("01769999999", "anders2");
        BalanceActivity balance = fromDrawer(home, R.string.Nav_MenuItem_Balance);
        assertEquals("12.50 \u20ac", LoginTest.awaitText(balance.getWindow().getDecorView(), R.id.balance_sum));

        ((EditText) balance.findViewById(R.id.voucher_edit1)).setText("1234567890123456");
        balance.findViewById(R.id.voucher_button).performClick();
        LoginTest.awaitDialog();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> "27.50 \u20ac".equals(LoginTest.text(balance, R.id.balance_sum)));

        // the same voucher again is refused
        ShadowAlertDialog.reset();
        ((EditText) balance.findViewById(R.id.voucher_edit1)).setText("1234567890123456");
        balance.findViewById(R.id.voucher_button).performClick();
        LoginTest.awaitDialog();
        assertEquals("27.50 \u20ac", LoginTest.text(balance, R.id.balance_sum));
    }
}
