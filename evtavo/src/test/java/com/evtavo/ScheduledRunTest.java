/*
 * The setup offers connectivity and ping tests and splices a wildcard network filter into the
 * server entry before starting the SDK. The first test sends the receiver's broadcast with the
 * test list in an options bundle and a trigger value. It then polls the result database for the
 * stored rows and the measurement server for the upload. The second test builds its own server
 * list to check that server selection passes over a server whose filter names another network.
 */
package com.evtavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.evtavo.hdmeasure.HDMeasure;
import com.evtavo.hdmeasure.models.Config;
import com.evtavo.hdmeasure.receivers.RunTestReceiver;
import com.evtavo.hdmeasure.results.ResultManager;
import com.evtavo.hdmeasure.service.EmptyTestRunCallback;
import com.evtavo.hdmeasure.testrun.RunTestScripts;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An alarm's broadcast runs the named tests once on a server the network filters allow, stores and uploads them. */
@RunWith(RobolectricTestRunner.class)
public class ScheduledRunTest {
    private Loopbacks net;

    @Before
    public void start() throws Exception {
        net = new Loopbacks();
        net.offer("", "connectivity", "ping");
        // A plain string replace puts "network_filter" just before "tests_available" in the one
        // server object, and network_id "*" lets the alarm's run accept that server.
        net.measure.measConfig = net.measure.measConfig.replace("\"tests_available\"", "\"network_filter\":[{\"network_id\":\"*\"}],\"tests_available\"");
        net.startSdk();
    }

    @After
    public void stop() {
        net.close();
    }

    @Test
    public void alarmRunsTheTestsStoresAndUploadsThem() throws Exception {
        Bundle options = new Bundle();
        // The receiver reads the test names from a "tests" list nested inside the "options"
        // bundle, and reads the trigger as a separate extra.
        options.putStringArrayList("tests", new ArrayList<>(Arrays.asList("connectivity", "ping")));
        Intent alarm = new Intent(net.app, RunTestReceiver.class).putExtra("options", options).putExtra("trigger", 20);

        net.app.sendBroadcast(alarm);

        // One stored row per named test is expected, so the wait ends at exactly two.
        Loopbacks.await("stored results", () -> new ResultManager(net.app).query(null, null, "_id", 10).size() == 2);
        // The trigger value 20 sent with the broadcast must be kept on the stored result.
        assertEquals(20, new ResultManager(net.app).query(null, null, "_id", 10).get(0).getTrigger());
        Loopbacks.await("upload", () -> !net.measure.received("results").isEmpty());
        assertTrue(net.measure.received("results").get(0).contains("ping_twamp"));
    }

    @Test
    public void aServerForAnotherOperatorListedFirstDoesNotHideTheOneThatMatches() throws Exception {
        // The config's list is copied so that the insertion below leaves the shared config
        // untouched.
        List<Config.TestServer> servers = new ArrayList<>(HDMeasure.getConfig().getTestServers());
        // This server's filter names only network 99999, and it is put first so that selection
        // must look past the head of the list to reach 127.0.0.1.
        servers.add(0, new Gson().fromJson("{\"server\":\"10.0.0.1\",\"network_filter\":[{\"network_id\":\"99999\"}]}", Config.TestServer.class));
        RunTestScripts scripts = new RunTestScripts(net.app, "RunTests");
        // The explicit list is passed here, where other tests pass null.
        scripts.init(new EmptyTestRunCallback(), servers, false);

        assertEquals("127.0.0.1", scripts.acquireBestServer(false, false).getServer());
    }
}
