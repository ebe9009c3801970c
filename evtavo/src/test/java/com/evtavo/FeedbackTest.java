/*
 * Runs the feedback library against loopback servers. Before each test it signs in with a
 * configuration that defines one issue category, two frequencies and a state whose action is
 * select_kmp. It then waits until the questions are loaded. The callback counts finished uploads
 * and collects each history it is handed, so the tests can wait on either. The tests check that a
 * report's choices reach the server as query keys and that the report comes back marked uploaded.
 * They also check that a subscription sent to a closed port is sent again on the next history
 * read, and that a report saved during a hanging upload is kept.
 */
package com.evtavo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtavo.hdauthenticate.HDAuthenticate;
import com.evtavo.hdfeedback.HDFeedback;
import com.evtavo.hdfeedback.HDFeedbackCallBack;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** The feedback library: its questions come from the sign-in, reports are saved, uploaded and come back in the history. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private Loopbacks net;
    private HDAuthenticate auth;
    private HDFeedback feedback;
    /**
     * Every history the callback reports, in order.
     */
    private final List<JSONArray> histories = new ArrayList<>();
    /**
     * Raised by each finished upload, whether or not it succeeded.
     */
    private int uploadsFinished;

    @Before
    public void start() throws Exception {
        net = new Loopbacks();
        // The hdmobilefeedbackissues entry gives category Calls two items with ekeys, and the
        // frequency entry gives two items with keys. The awaiting_af state offers the select_kmp
        // action used in the second test.
        net.measure.signInConfiguration = "{\"init_params\":{\"hdmobileAFstates\":{\"awaiting_af\":{\"t\":\"Waiting\",\"a\":[\"select_kmp\"]},"
                + "\"tryingtosubscribe_kmp\":{\"t\":\"Subscribing\",\"a\":[]}},\"hdmobileAFstatesmapping\":{},"
                + "\"hdmobilefeedbackissues\":[{\"category\":\"Calls\",\"items\":[\"Dropped calls\",\"No signal\"],"
                + "\"ekeys\":[\"&issue=1\",\"&issue=2\"]}],"
                + "\"hdmobilefeedbackfrequency\":{\"items\":[\"Always\",\"Sometimes\"],\"keys\":[\"&frequency=1\",\"&frequency=2\"]}},"
                + "\"localisation\":{}}";
        auth = new HDAuthenticate("cust", "secret", "app", net.measure.url(), net.app, "Test", "1.0");
        // The questions come from the sign-in configuration, so nothing below can run before
        // sign-in finishes.
        Loopbacks.await("sign-in", auth::isInitialised);
        feedback = new HDFeedback(net.app, auth);
        feedback.registerForCallback(new HDFeedbackCallBack() {
            public void startedUploadingFeedback() { }
            public void finishedUploadingFeedback() { uploadsFinished++; }
            public void finishedRegisteringIDisagreeOrKMP(boolean result, String message) { }
            public void feedbackHistoryUpdate(JSONArray history) { histories.add(history); }
            public void feedbackDetailsUpdate(JSONObject details) { }
        });
        Loopbacks.await("questions", () -> feedback.getIssuesCatgories() != null);
    }

    @After
    public void stop() {
        net.close();
    }

    /** Whether the history, read once, begins with the report under index 1: the file it is read from may be rewritten between two reads. */
    private boolean firstIsUploaded() {
        JSONArray history = feedback.getHistory();
        return !history.isEmpty() && "1".equals(((JSONObject) history.get(0)).get("index"));
    }

    @Test
    public void reportIsSavedUploadedAndComesBackInTheHistory() throws Exception {
        assertArrayEquals(new String[]{"Calls"}, feedback.getIssuesCatgories());
        assertEquals("No signal", feedback.getIssues()[0][1]);
        assertArrayEquals(new String[]{"Always", "Sometimes"}, feedback.getFrequency());

        // Arguments 0, 1, 1 select category 0, its item 1 and frequency 1, which the later
        // assertion expects on the wire as the second ekey and the second frequency key:
        // &issue=2&frequency=2.
        feedback.saveFeedback(0, 1, 1, -1, -1, -1, "Ann", "Lee", "ann@example.org", "0170", "no signal at home",
                "Alexanderplatz", 52.52f, 13.41f, null, null, 0, "", null, false, "No signal", null);
        feedback.uploadAllOutstandingItems();

        Loopbacks.await("upload", () -> !net.measure.received("feedback").isEmpty());
        String sent = net.measure.received("feedback").get(0);
        // The comment text arrives URL-encoded, with each space as %20.
        assertTrue(sent.contains("&issue=2&frequency=2") && sent.contains("comments=no%20signal%20at%20home"));

        Loopbacks.await("uploaded", () -> firstIsUploaded());
        // Then waits for the history callback that follows.
        feedback.getIssueDetails();
        Loopbacks.await("history", () -> !histories.isEmpty());
        JSONObject item = (JSONObject) feedback.getHistory().get(0);
        assertEquals("No signal", item.get("issuedescription"));
        assertEquals("1", item.get("index"));
        assertEquals("true", item.get("uploaded"));
    }

    @Test
    public void subscriptionThatCouldNotBeSentIsSentAgainWithTheHistory() throws Exception {
        feedback.saveFeedback(0, 1, 1, -1, -1, -1, "Ann", "Lee", "ann@example.org", "0170", "no signal at home",
                "Alexanderplatz", 52.52f, 13.41f, null, null, 0, "", null, false, "No signal", null);
        feedback.uploadAllOutstandingItems();
        Loopbacks.await("uploaded", () -> firstIsUploaded());

        // The port is bound and released at once, so nothing listens on it when the subscription
        // request is made.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        auth.setDomain("https://127.0.0.1:" + closedPort);
        // The action is accepted even though sending it fails.
        assertTrue(feedback.userActionForIssue("1", "select_kmp"));
        Loopbacks.idle(2000);
        // With the domain restored, the next history read is expected to resend the failed
        // subscription for issue 1.
        auth.setDomain(net.measure.url());

        feedback.getHistory();
        Loopbacks.await("subscription", () -> !net.measure.received("kmp").isEmpty());
        assertTrue(net.measure.received("kmp").get(0).contains("network_issue_id=1"));
    }

    @Test
    public void reportSavedWhileAnUploadRunsIsKept() throws Exception {
        // Waits out the upload and history that follow sign-in, so the count taken below cannot be
        // raised by them.
        Loopbacks.await("start", () -> uploadsFinished > 0 && !histories.isEmpty());
        // The socket is bound but never accepts, so the upload to it stays pending while the
        // second report is saved.
        try (ServerSocket unanswered = new ServerSocket(0)) {
            auth.setDomain("https://127.0.0.1:" + unanswered.getLocalPort());
            feedback.saveFeedback(0, 1, 1, -1, -1, -1, "Ann", "Lee", "ann@example.org", "0170", "no signal at home",
                    "Alexanderplatz", 52.52f, 13.41f, null, null, 0, "", null, false, "No signal", null);
            int finished = uploadsFinished;
            feedback.uploadAllOutstandingItems();
            Loopbacks.idle(1000);
            feedback.saveFeedback(0, 0, 1, -1, -1, -1, "Ann", "Lee", "ann@example.org", "0170", "calls drop",
                    "Potsdamer Platz", 52.51f, 13.38f, null, null, 0, "", null, false, "Dropped calls", null);
            Loopbacks.await("upload", () -> uploadsFinished > finished);
        }

        // Both reports are present: the one saved during the upload was not lost.
        assertEquals(2, feedback.getHistory().size());
    }
}
