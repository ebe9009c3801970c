/*
 * Looks up a survey test by id in the global config and then either broadcasts its type locally or
 * shows a dialog asking the user to open it. requestTest chooses the path: with sendBroadcast set,
 * the type goes out as ACTION_SURVEY_TEST, which the BaseActivity receiver turns into a
 * user-activated showDialog call. Otherwise requestTest calls showDialog directly, but only when
 * an activity is given. showDialog acts only on activities that implement SurveyTestHandler, and
 * those receive the test type when the user taps Yes.
 */
package com.evtavo.hdmeasure;

import com.evtavo.hdmeasure.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.evtavo.hdmeasure.models.Config;

import java.util.List;

public class SurveyTest {

    public static void requestTest(
            Activity activity,
            Context context,
            String testId,
            boolean userActivated,
            boolean sendBroadcast) {

        // A null list is treated the same as no match.
        List<Config.SurveyTest> tests = HDMeasure.getConfig().getSurveyTests();
        if (tests != null) {
            for (Config.SurveyTest test : tests) {
                // The search stops at the first test with an equal id, and any match returns, even
                // when activity is null and nothing is shown.
                if (test.getTestId().equals(testId)) {
                    if (sendBroadcast) {
                        Intent intent =
                                new Intent("com.evtavo.action.ACTION_SURVEY_TEST");
                        intent.putExtra("com.evtavo.extras.EXTRA_TEST_TYPE", test.getTestType());
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    } else if (activity != null) {
                        showDialog(activity, test.getTestType(), userActivated);
                    }
                    return;
                }
            }
        }

        // Reached only when no test matched; the not-found dialog is shown only for user-started
        // requests and is built from context, not activity.
        if (userActivated) {
            new MaterialDialog.Builder(context)
                    .title(context.getString(R.string.sb_survey_could_not_find_title))
                    .content(context.getString(R.string.sb_survey_could_not_find_content))
                    .positiveText(android.R.string.ok).show();
        }
    }

    public static void showDialog(Activity activity, String test, boolean userActivated) {
        if (activity instanceof SurveyTestHandler) {
            // Without a user action the dialog appears only if the app may draw overlays;
            // otherwise nothing is shown.
            if (userActivated || Settings.canDrawOverlays(activity)) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                        .title(activity.getString(R.string.sb_survey_request_title))
                        .content(activity.getString(R.string.sb_survey_request_content))
                        .positiveText("Yes")
                        .negativeText("No")
                        .cancelable(false)
                        .onPositive((dialog, which) -> {
                            ((SurveyTestHandler) activity).openSurveyTest(test);
                        });
                // Without a user action the dialog is shown as an overlay window, which
                // needs the overlay permission checked above.
                if (!userActivated) {
                    MaterialDialog materialDialog = builder.theme(
                            Theme.LIGHT)
                            .build();
                    // Uses the overlay window type from API 26 on and the older phone window type
                    // below it.
                    materialDialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE);
                    materialDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                    materialDialog.show();
                } else {
                    builder.show();
                }
            }
        }
    }


    public interface SurveyTestHandler {
        void openSurveyTest(String testType);
    }
}
