package quadalia.myo2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quadalia.myo2.app_requests.BackendRule;

/**
 * The README's start command: starts the app from its launcher with the stand-in backend running
 * and prints the texts of the views that the screen it lands on shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowQuadaliaLauncher {
    @Rule public BackendRule rule = new BackendRule();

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
}
