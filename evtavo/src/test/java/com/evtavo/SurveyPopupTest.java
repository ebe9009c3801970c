/*
 * The setup serves a "network" survey and signs in without starting the full SDK, waiting until
 * HDAuthenticate reports that it is initialised. popup fetches the named survey through the
 * callback, allows drawing over other apps through ShadowSettings, and builds a SurveyPopup. It
 * returns the latest dialog. Each test answers in that dialog, calls uploadPending, and reads the
 * body the measurement server received under "survey".
 */
package com.evtavo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.evtavo.hdauthenticate.HDAuthenticate;
import com.evtavo.hdmeasure.R;
import com.evtavo.hdmeasure.models.survey.SurveyEntry;
import com.evtavo.hdmeasure.survey.ISurveyCallback;
import com.evtavo.hdmeasure.survey.Survey;
import com.evtavo.hdmeasure.survey.SurveyApi;
import com.evtavo.hdmeasure.survey.SurveyPopup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

/** A configured survey pops up over other apps, takes the answers and uploads them. */
@RunWith(RobolectricTestRunner.class)
public class SurveyPopupTest {
    private Loopbacks net;

    @Before
    public void start() throws Exception {
        net = new Loopbacks();
        net.measure.surveys.put("network", "{\"version\":1,\"survey\":{\"id\":4,\"header\":\"How was the network?\","
                + "\"questions\":[{\"id\":\"stars\",\"type\":\"star_rating\"}]}}");
        HDAuthenticate auth = new HDAuthenticate("cust", "secret", "app", net.measure.url(), net.app, "Test", "1.0");
        Loopbacks.await("sign-in", auth::isInitialised);
    }

    @After
    public void stop() {
        net.close();
    }

    /** Fetches the named survey and pops it up over other apps. */
    private Dialog popup(String name) throws Exception {
        // The callback may run on another thread; if the survey fails or is invalid, nothing is
        // added and the await times out after 20 seconds.
        List<SurveyEntry> entries = new ArrayList<>();
        new Survey(name).getSurvey(net.app, new ISurveyCallback() {
            public void gotSurvey(SurveyEntry entry) { entries.add(entry); }
            public void failedToGetSurvey() { }
            public void invalidSurvey() { }
        });
        Loopbacks.await("survey", () -> !entries.isEmpty());
        // The overlay permission is set before the popup is built.
        ShadowSettings.setCanDrawOverlays(true);

        // The usage id 5 passed here reaches the upload as "app_usage_id":"5".
        new SurveyPopup(net.app, name, "com.example.maps", entries.get(0), 5L);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void popupTakesTheRatingAndItIsUploaded() throws Exception {
        Dialog dialog = popup("network");
        assertTrue(dialog.isShowing());
        // Clicking the fourth star records the rating "4" and must close the dialog at once.
        dialog.findViewById(R.id.star_4).performClick();

        assertFalse(dialog.isShowing());
        // The upload is run on demand, so the body can be checked right after.
        new SurveyApi(net.app).uploadPending();
        String sent = net.measure.received("survey").get(0);
        assertTrue(sent.contains("\"stars\":\"4\"") && sent.contains("\"app_usage_id\":\"5\""));
    }

    @Test
    public void singleChoiceAnswerKeepsTheTypedComment() throws Exception {
        // This adds a multichoice survey whose two choices are keyed "good" and "bad".
        net.measure.surveys.put("app", "{\"version\":1,\"survey\":{\"id\":5,\"header\":\"How was the app?\","
                + "\"questions\":[{\"id\":\"mood\",\"type\":\"multichoice\",\"choices\":[{\"good\":\"Good\"},{\"bad\":\"Bad\"}]}]}}");
        Dialog dialog = popup("app");
        ((ListView) dialog.findViewById(R.id.survey_component_multichoice_list)).performItemClick(null, 1, 1);
        ((EditText) dialog.findViewById(R.id.survey_component_multichoice_comment)).setText("slow at night");
        dialog.findViewById(R.id.survey_component_multichoice_next).performClick();

        new SurveyApi(net.app).uploadPending();
        // Position 1 picks the second choice, "bad", and the answer joins it with the typed
        // comment as "choice:bad,comment:slow at night".
        assertTrue(net.measure.received("survey").get(0).contains("\"mood\":\"choice:bad,comment:slow at night\""));
    }
}
