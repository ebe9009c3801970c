package quadalia.myo2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.simple.JSONArray;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import quadalia.myo2.app_requests.BackendRule;
import quadalia.myo2.netspeed.NetspeedFeedbackTest;
import stubs.measure.Loopback;
import stubs.measure.MeasureServer;

/**
 * The README's start command: starts the app from its launcher with the stand-in backend and the
 * measurement API's stand-in running, and prints the texts of the views that the screen it lands on shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShowQuadaliaLauncher.MeasuredApp.class)
public class ShowQuadaliaLauncher {
    @Rule public BackendRule rule = new BackendRule();

    @After
    public void stop() {
        MeasuredApp.measure.close();
    }

    @Test
    public void show() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).create().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(screen, next).setup().get();
        StringBuilder out = new StringBuilder("Screen: " + screen.getSimpleName() + "\n");
        print(shown.getWindow().getDecorView(), out);
        System.out.print(out);
        assertTrue(out.length() > 0);
        // the start's feedback preload ends, with the questions and history from the stand-in, before it stops
        NetspeedFeedbackTest.await(() -> MeasuredApp.preloaded);
    }

    private static void print(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) out.append(text).append('\n');
            else if (hint != null && hint.length() > 0) out.append('[').append(hint).append("]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * The app, started with the measurement API's stand-in listening where the app's HD domain setting
     * points (https://127.0.0.1, so port 443), for the account the app's feedback preload signs in with.
     */
    public static class MeasuredApp extends O2Application {
        static MeasureServer measure;
        static volatile boolean preloaded;

        @Override
        public void onCreate() {
            Loopback.trust();
            try {
                measure = new MeasureServer(getString(R.string.CoverMapCustomerID_variant1),
                        getString(R.string.CoverMapPassword_variant1), getString(R.string.CoverMapApplicationID_variant1), 443);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // the feedback questions that the preload loads
            measure.signInConfiguration = "{\"init_params\":{\"hdmobileAFstates\":{},\"hdmobileAFstatesmapping\":{},"
                    + "\"hdmobilefeedbackissues\":[{\"category\":\"Calls\",\"items\":[\"Dropped calls\"],\"ekeys\":[\"&issue=1\"]}]},"
                    + "\"localisation\":{}}";
            super.onCreate();
        }

        @Override
        public void feedbackHistoryUpdate(JSONArray history) {
            super.feedbackHistoryUpdate(history);
            preloaded = true;
        }
    }
}
