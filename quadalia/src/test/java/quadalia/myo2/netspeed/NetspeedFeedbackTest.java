/*
 * Tests the problem-report screen against a local MeasureServer and provides the sign-in and
 * polling helpers that the other netspeed tests share. signedIn starts the server with a given
 * configuration, points the app's HDAuthenticate at it and waits until the client is initialised.
 * await steps the main looper until a condition holds or ten seconds pass. Both tests open
 * NetspeedFeedbackActivity with a location and wait for the HDFeedback in its private field to
 * load the categories. One sends a full report and checks the encoded answers on the server; the
 * other recreates the activity midway and expects the steps to start again from the categories.
 */
package quadalia.myo2.netspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evtavo.hdauthenticate.HDAuthenticate;
import com.evtavo.hdfeedback.HDFeedback;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import quadalia.myo2.R;
import quadalia.myo2.app_requests.BackendRule;
import quadalia.myo2.netspeed.feedback.NetspeedFeedbackActivity;
import stubs.measure.Loopback;
import stubs.measure.MeasureServer;

/** Reporting a network problem: the steps take one answer each and the report reaches the stand-in care server. */
@RunWith(RobolectricTestRunner.class)
public class NetspeedFeedbackTest {
    @Rule public BackendRule rule = new BackendRule();
    private MeasureServer measure;

    @Before
    public void start() throws Exception {
        // Each answer carries a query fragment: one category with two issues, then frequency,
        // place and a custom question with two answers each.
        measure = signedIn(rule.context, "{\"init_params\":{\"hdmobileAFstates\":{},\"hdmobileAFstatesmapping\":{},"
                + "\"hdmobilefeedbackissues\":[{\"category\":\"Calls\",\"items\":[\"Dropped calls\",\"No signal\"],\"ekeys\":[\"&issue=1\",\"&issue=2\"]}],"
                + "\"hdmobilefeedbackfrequency\":{\"items\":[\"Always\",\"Sometimes\"],\"keys\":[\"&frequency=1\",\"&frequency=2\"]},"
                + "\"hdmobilefeedbacklocale\":{\"items\":[\"Indoors\",\"Outdoors\"],\"keys\":[\"&locale=1\",\"&locale=2\"]},"
                + "\"hdmobilefeedbackcustomq1\":{\"items\":[\"Today\",\"This week\"],\"keys\":[\"&since=1\",\"&since=2\"]}},"
                + "\"localisation\":{}}");
    }

    /** Starts the measurement API stand-in for the app's coverage-map account, and signs the app's HD client in there. */
    static MeasureServer signedIn(Context app, String signInConfiguration) throws Exception {
        // The server is built with the app's own coverage-map credentials from resources, so the
        // app's requests match what it expects.
        MeasureServer measure = new MeasureServer(app.getString(R.string.CoverMapCustomerID_variant1),
                app.getString(R.string.CoverMapPassword_variant1), app.getString(R.string.CoverMapApplicationID_variant1));
        // Called before the sign-in below, which is the client's first request to the local
        // server.
        Loopback.trust();
        // The configuration has to be in place before the sign-in triggered below fetches it.
        measure.signInConfiguration = signInConfiguration;
        // the app's HD domain is this machine; the stand-in's port is set the way the SDK's debug settings set it
        HDAuthenticate auth = HDApiAuthenticate.getInstance(app).getHDAuthenticate();
        auth.setDomain(measure.url());
        // Dropping the cached settings makes the client sign in again against the new domain.
        auth.invalidateSettings(app);
        // Blocks until the HD client reports itself initialised, and fails after ten seconds.
        await(auth::isInitialised);
        return measure;
    }

    @After
    public void stop() {
        measure.close();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Runs due main-looper tasks and sleeps 20 ms between checks so background threads can
        // deliver; the final assertTrue turns a timeout into a failure and also catches a
        // condition met just after the last check.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The field can still be null before the activity creates its client, which is why the waits
     * check for null first.
     */
    private static HDFeedback feedbackOf(NetspeedFeedbackActivity activity) throws Exception {
        Field field = NetspeedFeedbackActivity.class.getDeclaredField("hdFeedback");
        field.setAccessible(true);
        return (HDFeedback) field.get(activity);
    }

    /** Picks the answer at the given position on the current step (entries and separators alternate). */
    private static void answer(NetspeedFeedbackActivity activity, int position) {
        ((ViewGroup) activity.findViewById(R.id.feedback_item_layout)).getChildAt(position * 2).performClick();
        // Runs the click's main-looper work, so the next step's list is built before the next
        // answer is picked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void stepsAnsweredAndSent_reportReachesTheCareServer() throws Exception {
        Intent intent = new Intent(rule.context, NetspeedFeedbackActivity.class)
                .putExtra(NetspeedFeedbackActivity.EXTRAS_LAT, 52.52).putExtra(NetspeedFeedbackActivity.EXTRAS_LON, 13.41)
                .putExtra(NetspeedFeedbackActivity.EXTRAS_ADDRESS, "Alexanderplatz");
        // setup takes the activity through create, start and resume, so the location extras reach
        // the form.
        NetspeedFeedbackActivity activity = Robolectric.buildActivity(NetspeedFeedbackActivity.class, intent).setup().get();
        await(() -> {
            try {
                return feedbackOf(activity) != null && feedbackOf(activity).getIssuesCatgories() != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("Alexanderplatz", ((EditText) activity.findViewById(R.id.location_edit)).getText().toString());
        ((EditText) activity.findViewById(R.id.phone_edit)).setText("01701234567");
        // Continue opens the first step, the list of categories.
        activity.findViewById(R.id.continue_feedback_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Calls", ((TextView) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.feedback_item_layout))
                .getChildAt(0)).findViewById(R.id.item_title)).getText().toString());
        // Answers in order are Calls (0), No signal (1), Sometimes (1), Indoors (0) and This week
        // (1), so the report must contain &issue=2&frequency=2&locale=1&since=2.
        answer(activity, 0);
        answer(activity, 1);
        answer(activity, 1);
        answer(activity, 0);
        answer(activity, 1);
        // After the last listed step, the screen asks the additional free-text question.
        assertEquals(activity.getString(R.string.Netspeed_Feedback_Additional_Question1),
                ((TextView) activity.findViewById(R.id.feedback_label)).getText().toString());
        ((EditText) activity.findViewById(R.id.optional_message)).setText("no signal at home");
        activity.findViewById(R.id.send_feedback_button).performClick();

        await(() -> !measure.received("feedback").isEmpty());
        String sent = URLDecoder.decode(measure.received("feedback").get(0), StandardCharsets.UTF_8);
        // The fragments must appear together and in step order, so a step answered in the wrong
        // order fails this check.
        assertTrue(sent, sent.contains("&issue=2&frequency=2&locale=1&since=2") && sent.contains("no signal at home")
                && sent.contains("01701234567"));
        // The success alert appears only after the server has answered, so it is polled for.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(activity.getString(R.string.Netspeed_Feedback_Success_Alert_Message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void rotatedOnALaterStep_theReportStartsAgainWithTheCategories() throws Exception {
        Intent intent = new Intent(rule.context, NetspeedFeedbackActivity.class)
                .putExtra(NetspeedFeedbackActivity.EXTRAS_LAT, 52.52).putExtra(NetspeedFeedbackActivity.EXTRAS_LON, 13.41)
                .putExtra(NetspeedFeedbackActivity.EXTRAS_ADDRESS, "Alexanderplatz");
        // The controller is kept so that recreate can simulate a configuration change such as
        // rotation.
        ActivityController<NetspeedFeedbackActivity> controller = Robolectric.buildActivity(NetspeedFeedbackActivity.class, intent).setup();
        await(() -> issuesLoaded(controller.get()));
        controller.get().findViewById(R.id.continue_feedback_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The category and an issue are answered first, so the activity is recreated while a later
        // step is showing.
        answer(controller.get(), 0);
        answer(controller.get(), 1);

        // recreate replaces the activity; controller.get returns the new instance, whose client
        // has to load the categories again.
        controller.recreate();
        NetspeedFeedbackActivity activity = controller.get();
        await(() -> issuesLoaded(activity));
        activity.findViewById(R.id.continue_feedback_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking Calls again must list that category's issues, which shows the steps restarted
        // from the first one.
        answer(activity, 0);
        // the category answer leads to the issues of that category
        assertEquals("Dropped calls", ((TextView) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.feedback_item_layout))
                .getChildAt(0)).findViewById(R.id.item_title)).getText().toString());
    }

    /**
     * Reflection errors are rethrown as AssertionError, so await stops on them instead of polling
     * until timeout.
     */
    private static boolean issuesLoaded(NetspeedFeedbackActivity activity) {
        try {
            return feedbackOf(activity) != null && feedbackOf(activity).getIssuesCatgories() != null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
