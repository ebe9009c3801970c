/*
 * Follows a bills push from arrival to the screen it opens. The service turns the received message
 * into a notification, and the notification's saved intent is replayed into the splash screen. The
 * splash screen sends the logged-out user to login, and after login the app must start
 * BillingActivity with the same show-bills action. The Before step clears the session, the saved
 * password, the saved username and the subscription selector, so the login screen really appears.
 */
package quadalia.myo2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_requests.BackendRule;
import quadalia.myo2.billing.BillingActivity;
import quadalia.myo2.login.LoginActivity;
import quadalia.myo2.login.LoginData;
import subclasses.FloatLabelInput;

/** A bills push, opened through the launcher, leads to the bills screen after the login. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule public BackendRule rule = new BackendRule();

    @Before
    public void loggedOut() {
        LoginData loginData = LoginData.getInstance(rule.context);
        loginData.resetSessionData();
        loginData.removePersistentPassword();
        loginData.putPersistentUsername(null);
        BaseSubSelector.getInstance(rule.context).reset();
    }

    @Test
    public void billsPush_opensBillsAfterLogin() throws Exception {
        // The extras form a received push, and the assertions below show that this one yields the
        // show-bills action.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("type", "2").putExtra("message", "Ihre Rechnung ist da");
        // onHandleIntent is called directly, so the notification is posted before the next line
        // reads it.
        Robolectric.buildService(GCMIntentService.class, push).create().get().onHandleIntent(push);

        NotificationManager nm = (NotificationManager) rule.context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getNotification(0);
        // The notification's PendingIntent keeps the intent it would fire, and that intent is the
        // one replayed into the splash screen.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(GCMConsts.ACTION_SHOW_BILLS, opened.getAction());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, opened).create().get();
        Intent toLogin = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((FloatLabelInput) login.findViewById(R.id.login_input_login_name)).setText("01761234567");
        ((FloatLabelInput) login.findViewById(R.id.login_input_password)).setText("geheim1");
        login.findViewById(R.id.button_login).performClick();

        // Login finishes off the main thread, so the loop idles the main looper and looks for a
        // started activity every 5 ms for up to 10 seconds. If time runs out, next stays null.
        long end = System.currentTimeMillis() + 10000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(login).getNextStartedActivity();
            Thread.sleep(5);
        }
        assertEquals(BillingActivity.class.getName(), next.getComponent().getClassName());
        // The show-bills action must survive both hops, from the notification through the splash
        // screen and the login.
        assertEquals(GCMConsts.ACTION_SHOW_BILLS, next.getAction());
        // it lands on the invoices, the latest one first
        BillingActivity bills = Robolectric.buildActivity(BillingActivity.class, next).setup().get();
        Drawer.await(bills, "39.99\u20ac");
        Drawer.await(bills, "Bill of 15.11.2026");
    }
}
