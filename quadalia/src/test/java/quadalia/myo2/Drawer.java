package quadalia.myo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.Arrays;

import quadalia.myo2.home.HomeActivity;
import quadalia.myo2.login.LoginActivity;
import quadalia.myo2.login.ReauthActivity;

/** A signed-in user's way to a screen: the login that the launcher opens, the home screen, then a drawer entry or a button. */
public final class Drawer {
    private Drawer() {
    }

    /** Starts logged out, as LoginTest does. */
    public static void loggedOut(android.content.Context context) {
        LoginTest.loggedOut(context);
    }

    /** Logs in from the launcher's login screen and opens the home screen the login goes to. */
    public static HomeActivity home(String user, String password) throws Exception {
        LoginActivity login = LoginTest.openLogin();
        LoginTest.type(login, user, password);
        login.findViewById(R.id.button_login).performClick();
        Intent next = LoginTest.awaitNextScreen(login);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    /** Taps the drawer entry with that label and opens the screen it starts. */
    public static <T extends Activity> T open(Activity from, String label) throws Exception {
        tap(from, label);
        return next(from);
    }

    /** Taps the drawer entry with that label. */
    public static void tap(Activity from, String label) {
        View entry = entry(from.getWindow().getDecorView(), label);
        assertNotNull("no drawer entry " + label, entry);
        entry.performClick();
    }

    private static View entry(View v, String label) {
        if (v.getId() == R.id.menu_title && ((TextView) v).getText().toString().equals(label)) {
            for (View e = v; e.getParent() instanceof View; e = (View) e.getParent()) {
                if (e.hasOnClickListeners()) {
                    return e;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = entry(((ViewGroup) v).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the activity starts something, and returns its intent. */
    public static Intent started(Activity from) throws Exception {
        return LoginTest.awaitNextScreen(from);
    }

    /** Opens the screen that the activity started last, the way the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent next = LoginTest.awaitNextScreen(from);
        return Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
    }

    /** Runs the main looper until the screen shows that text (or a line of a text), or fails after 30 s; returns the view. */
    public static TextView await(Activity a, String text) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (find(a.getWindow().getDecorView(), text) == null && System.currentTimeMillis() < end) {
            idle(5);
        }
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("not shown: " + text, v);
        return (TextView) v;
    }

    /** Clicks the view, or the nearest of its parents that listens for clicks. */
    public static void click(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Confirms the password on the ReauthActivity that the screen started, and hands the screen its result. */
    public static void reauth(Activity asking, String password) throws Exception {
        Intent asked = started(asking);
        assertEquals(ReauthActivity.class.getName(), asked.getComponent().getClassName());
        ReauthActivity reauth = Robolectric.buildActivity(ReauthActivity.class, asked).setup().get();
        editText(reauth.findViewById(R.id.reauth_edittext)).setText(password);
        reauth.findViewById(R.id.reauth_button_next).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (!reauth.isFinishing() && System.currentTimeMillis() < end) {
            idle(5);
        }
        shadowOf(asking).receiveResult(asked, shadowOf(reauth).getResultCode(), shadowOf(reauth).getResultIntent());
    }

    /** The first text field under the view (an input box renumbers its inner views). */
    public static android.widget.EditText editText(View v) {
        if (v instanceof android.widget.EditText) {
            return (android.widget.EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.EditText found = editText(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper for that long, letting background answers arrive. */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    static View find(View v, String text) {
        if (v instanceof TextView && Arrays.asList(((TextView) v).getText().toString().split("\n")).contains(text) && v.isShown()) {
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
}
