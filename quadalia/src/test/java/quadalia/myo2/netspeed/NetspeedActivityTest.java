/*
 * Exercises the network-check screen for a customer signed in through the launcher and the login
 * screen, against a local MeasureServer whose places, coverage and outages are filled in setup and
 * in the test. NetspeedActivity hosts three fragments found by id and switched by a segmented
 * radio group. The map panel shows until the map is handed over, the info panel once the coverage
 * API has signed in, and the register panel for SMS alerts. The single test walks through address
 * search, status and coverage, the problem-report intent, an outage status and the SMS-alert
 * registration, polling each step with NetspeedFeedbackTest.await.
 */
package quadalia.myo2.netspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;


import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import quadalia.myo2.R;
import quadalia.myo2.SplashActivity;
import quadalia.myo2.app_requests.BackendRule;
import quadalia.myo2.login.LoginActivity;
import quadalia.myo2.netspeed.feedback.NetspeedFeedbackActivity;
import stubs.maps.MapRenderer;
import stubs.measure.MeasureServer;
import subclasses.FloatLabelInput;

/** The network check screen of a signed-in customer: status and coverage at an address, the SMS alerts, the problem report. */
@RunWith(RobolectricTestRunner.class)
public class NetspeedActivityTest {
    @Rule public BackendRule rule = new BackendRule();
    private MeasureServer measure;

    @Before
    public void start() throws Exception {
        // The layers map api_index 1 to 2G, 2 to 3G and 3 to 4G, and coverage_messages is indexed
        // by level, from 0 (none) to 3 (good).
        measure = NetspeedFeedbackTest.signedIn(rule.context, "{\"init_params\":{\"hdmobileAFstates\":{},\"hdmobileAFstatesmapping\":{}},\"localisation\":{},"
                + "\"coverage_layers\":[{\"name\":\"all\",\"api_index\":0,\"bar_description\":[]},{\"name\":\"2G\",\"api_index\":1,\"bar_description\":[]},"
                + "{\"name\":\"3G\",\"api_index\":2,\"bar_description\":[]},{\"name\":\"4G\",\"api_index\":3,\"bar_description\":[]}],"
                + "\"coverage_messages\":[\"none\",\"weak\",\"fair\",\"good\"]}");
        // The geocoder answer for the search: this address and its coordinates, which the report
        // intent carries later.
        measure.places.put("Alexanderplatz 1, 10178 Berlin, Deutschland", new double[] {52.5219, 13.4132});
        // Coverage by api_index: 2G at level 3 (good) and 4G at level 1 (weak); 3G and the all
        // layer have no entry, and two coverage rows are expected.
        measure.coverage.put(1, 3);
        measure.coverage.put(3, 1);
    }

    @After
    public void stop() {
        measure.close();
    }

    /** Signs in from the login screen that the launcher opens. */
    private void logIn() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).create().get();
        // The launcher intent makes SplashActivity start the login; that intent is taken from the
        // splash's shadow and built through setup.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ((FloatLabelInput) login.findViewById(R.id.login_input_login_name)).setText("01761234567");
        ((FloatLabelInput) login.findViewById(R.id.login_input_password)).setText("geheim1");
        login.findViewById(R.id.button_login).performClick();
        // peekNextStartedActivity leaves the intent in place; one appearing means the login
        // request finished and the next screen was started.
        NetspeedFeedbackTest.await(() -> shadowOf(login).peekNextStartedActivity() != null);
    }

    private static void idle() {
        // Runs only the tasks already due on the main looper, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void statusAndCoverageAtAnAddress_thenTheReportAndTheSmsAlerts() throws Exception {
        logIn();
        NetspeedActivity activity = Robolectric.buildActivity(NetspeedActivity.class, new Intent(rule.context, NetspeedActivity.class))
                .setup().get();
        // The three panels are looked up by their container ids; visibility, not presence, tells
        // which tab is active.
        NetspeedInfoFragment info = (NetspeedInfoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.netspeedInfoFragment);
        NetspeedMapFragment mapPanel = (NetspeedMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.netspeedMapFragment);
        NetspeedRegisterFragment register = (NetspeedRegisterFragment) activity.getSupportFragmentManager().findFragmentById(R.id.netspeedRegisterFragment);
        // until the map is ready, the map tab is shown
        assertTrue(mapPanel.isVisible() && !info.isVisible() && !register.isVisible());

        // the map SDK hands over its map; once the coverage API has signed in, the info tab shows
        mapPanel.onMapReady(MapRenderer.map());
        // Polls until the info button is checked, which happens only after the coverage API has
        // signed in.
        NetspeedFeedbackTest.await(() -> ((RadioGroup) activity.findViewById(R.id.netspeedSegmentedGroup)).getCheckedRadioButtonId() == R.id.netspeedInfoRB);
        assertTrue(info.isVisible() && !mapPanel.isVisible());

        ((EditText) activity.findViewById(R.id.info_searchET)).setText("Alexanderplatz");
        // The search icon sends the typed text to the geocoder; the resolved address replaces the
        // text and enables the status button.
        activity.findViewById(R.id.info_searchIV).performClick();
        NetspeedFeedbackTest.await(() -> activity.findViewById(R.id.info_getstatusBT).isEnabled());
        assertEquals("Alexanderplatz 1, 10178 Berlin, Deutschland", ((EditText) activity.findViewById(R.id.info_searchET)).getText().toString());

        activity.findViewById(R.id.info_getstatusBT).performClick();
        ViewGroup coverages = activity.findViewById(R.id.info_coverages_resultLL);
        NetspeedFeedbackTest.await(() -> coverages.getChildCount() > 0 && activity.findViewById(R.id.info_coveragesLL).getVisibility() == View.VISIBLE);
        assertEquals("No known problems", ((TextView) activity.findViewById(R.id.info_status_result_TV)).getText().toString());
        // Two rows in layer order, 2G before 4G, each with the message for its level.
        assertEquals(2, coverages.getChildCount());
        assertEquals("2G", ((TextView) coverages.getChildAt(0).findViewById(R.id.coverage_titleTV)).getText().toString());
        assertEquals("good", ((TextView) coverages.getChildAt(0).findViewById(R.id.coverage_messageTV)).getText().toString());
        assertEquals("4G", ((TextView) coverages.getChildAt(1).findViewById(R.id.coverage_titleTV)).getText().toString());
        assertEquals("weak", ((TextView) coverages.getChildAt(1).findViewById(R.id.coverage_messageTV)).getText().toString());

        // a good status offers the problem report, opened for the place checked
        assertEquals(View.VISIBLE, activity.findViewById(R.id.info_feedbackLL).getVisibility());
        // getNextStartedActivity consumes the report intent, so a later started intent cannot be
        // mistaken for it.
        activity.findViewById(R.id.info_feedbackBT).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(NetspeedFeedbackActivity.class.getName(), report.getComponent().getClassName());
        // Coordinates are compared to within 1e-4.
        assertEquals(52.5219, report.getDoubleExtra("EXTRAS_LAT", 0), 1e-4);
        assertEquals(13.4132, report.getDoubleExtra("EXTRAS_LON", 0), 1e-4);
        assertEquals("Alexanderplatz 1, 10178 Berlin, Deutschland", report.getStringExtra("EXTRAS_ADDRESS"));

        // an outage at the place: the status tells of it, and the info panel offers SMS alerts instead of the report
        measure.outages.put("Alexanderplatz 1, 10178 Berlin, Deutschland", new MeasureServer.Outage("Network outage", "Repairs under way.", 2));
        // The status is requested again for the same address, now that the server has an outage
        // entry for it.
        activity.findViewById(R.id.info_getstatusBT).performClick();
        // Waits for the title to change, since the earlier result stays on screen until the new
        // answer arrives.
        NetspeedFeedbackTest.await(() -> "Network outage".equals(((TextView) activity.findViewById(R.id.info_status_result_TV)).getText().toString()));
        assertEquals("Repairs under way.", ((TextView) activity.findViewById(R.id.info_status_result_details_TV)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.info_feedbackLL).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.info_sms_updatesLL).getVisibility());

        // SMS alerts for the place: the register panel sends the number and confirms
        activity.findViewById(R.id.info_sms_updatesBT).performClick();
        // The looper is run so the switch to the register panel has happened before visibility is
        // checked.
        idle();
        assertTrue(register.isVisible() && !info.isVisible());
        assertEquals(View.GONE, activity.findViewById(R.id.netspeedSegmentedGroup).getVisibility());
        // Clears earlier dialogs, so the alert awaited below can only be the registration's
        // confirmation.
        ShadowAlertDialog.reset();
        ((EditText) register.getView().findViewById(R.id.phone_edit)).setText("01701234567");
        register.getView().findViewById(R.id.continue_register_button).performClick();
        // The server keeps received requests by kind, and the SMS-alert registration is filed
        // under kmp.
        NetspeedFeedbackTest.await(() -> !measure.received("kmp").isEmpty());
        assertTrue(URLDecoder.decode(measure.received("kmp").get(0), StandardCharsets.UTF_8).contains("01701234567"));
        NetspeedFeedbackTest.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(activity.getString(R.string.NetspeedStatusUpdatesText),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
