/*
 * Checks that O2Application's start both preloads the network-feedback questions into its own
 * HDFeedback and uploads a report that was left marked unsent. Setup signs the HD client in to a
 * local MeasureServer whose configuration holds one issue category. The test saves a report
 * through a separate HDFeedback, sets the unsent flag in DataStorage, and runs onCreate again. It
 * then polls until the server has the report and the flag is gone. The app's client is read by
 * reflection from its private hdFeedback field.
 */
package quadalia.myo2.netspeed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.evtavo.hdfeedback.HDFeedback;
import com.evtavo.hdfeedback.HDFeedbackCallBack;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.app_globals.DataStorageNames;
import quadalia.myo2.app_requests.BackendRule;
import quadalia.myo2.O2Application;
import stubs.measure.MeasureServer;

/** The app's start preloads the network feedback from the stand-in and sends a feedback that an earlier upload left unsent. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackPreloadTest {
    @Rule public BackendRule rule = new BackendRule();
    private MeasureServer measure;

    @Before
    public void start() throws Exception {
        // The configuration lists one category, Calls, whose query fragment &issue=1 the sent
        // report must contain.
        measure = NetspeedFeedbackTest.signedIn(rule.context, "{\"init_params\":{\"hdmobileAFstates\":{},\"hdmobileAFstatesmapping\":{},"
                + "\"hdmobilefeedbackissues\":[{\"category\":\"Calls\",\"items\":[\"Dropped calls\"],\"ekeys\":[\"&issue=1\"]}]},"
                + "\"localisation\":{}}");
    }

    @After
    public void stop() {
        measure.close();
    }

    /**
     * Reads a private field of the application, so renaming hdFeedback breaks this test at runtime
     * rather than at compile time.
     */
    private static HDFeedback preloaded(O2Application app) throws Exception {
        Field field = O2Application.class.getDeclaredField("hdFeedback");
        field.setAccessible(true);
        return (HDFeedback) field.get(app);
    }

    @Test
    public void startWithAnUnsentFeedback_preloadsTheQuestionsAndSendsIt() throws Exception {
        O2Application app = (O2Application) rule.context;
        // an earlier report was saved while the care server could not be reached, and the screen marked it unsent
        HDFeedback earlier = new HDFeedback(app, HDApiAuthenticate.getInstance(app).getHDAuthenticate());
        AtomicInteger uploadsEnded = new AtomicInteger();
        earlier.registerForCallback(new HDFeedbackCallBack() {
            public void startedUploadingFeedback() {}
            public void finishedUploadingFeedback() { uploadsEnded.incrementAndGet(); }
            public void finishedRegisteringIDisagreeOrKMP(boolean result, String message) {}
            public void feedbackHistoryUpdate(JSONArray history) {}
            public void feedbackDetailsUpdate(JSONObject details) {}
        });
        // The report is saved only after this client has finished an upload and loaded its issue
        // categories.
        NetspeedFeedbackTest.await(() -> uploadsEnded.get() > 0 && earlier.getIssuesCatgories() != null);
        // The phone number and the text are what the later check looks for in the sent report.
        earlier.saveFeedback(0, 0, -1, -1, -1, 0, "", "", "", "01701234567", "no signal", "Alexanderplatz",
                52.52f, 13.41f, 52.52f, 13.41f, 0, "", null, true, "", "mobile");
        // The value 1 marks the saved report as unsent; this flag is what the restarted app acts
        // on.
        DataStorage.getInstance(app).PutPersistentInteger(DataStorageNames.HD_HAS_UNSENT_FEEDBACK, 1);
        // Nothing may have reached the server yet, so any report found later can only come from
        // the restart.
        assertTrue(measure.received("feedback").isEmpty());

        // the app starts again, now that its feedback sign-in reaches the stand-in
        app.onCreate();

        NetspeedFeedbackTest.await(() -> !measure.received("feedback").isEmpty());
        // The report arrives URL-encoded, so it is decoded before the plain-text checks.
        String sent = URLDecoder.decode(measure.received("feedback").get(0), StandardCharsets.UTF_8);
        assertTrue(sent, sent.contains("&issue=1") && sent.contains("no signal") && sent.contains("01701234567"));
        // The key is removed rather than set to 0 once the report has gone out.
        NetspeedFeedbackTest.await(
                () -> !DataStorage.getInstance(app).HasPersistentKey(DataStorageNames.HD_HAS_UNSENT_FEEDBACK));
        HDFeedback preloaded = preloaded(app);
        // The app's client loads its categories on its own, so they are polled for rather than
        // read at once.
        NetspeedFeedbackTest.await(() -> preloaded.getIssuesCatgories() != null);
        assertArrayEquals(new String[] {"Calls"}, preloaded.getIssuesCatgories());
        // Identity check: the app built its own client instead of reusing the test's.
        assertFalse(preloaded == earlier);
    }
}
