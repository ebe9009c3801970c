/*
 * The setup offers all six test types on the speed-test server, plus TWAMP settings that name that
 * server's host, and then starts the SDK. RunTestScripts is initialised with no server list. Most
 * tests go through Loopbacks.run, which picks the best server and runs one named test off the main
 * thread while the looper is pumped. They compare the result's fields with the byte counters the
 * speed-test server keeps. The last sized-download test drives TestRunSizeDownload directly and
 * records which thread adds the measurement.
 */
package com.evtavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.evtavo.hdmeasure.models.Config;
import com.evtavo.hdmeasure.models.MeasConnectivityTestResult;
import com.evtavo.hdmeasure.models.MeasPingTestResult;
import com.evtavo.hdmeasure.models.MeasPingTwampTestResult;
import com.evtavo.hdmeasure.models.MeasSizeDownloadTestResult;
import com.evtavo.hdmeasure.models.MeasSizeUploadTestResult;
import com.evtavo.hdmeasure.models.MeasTimeDownloadTestResult;
import com.evtavo.hdmeasure.models.MeasTimeUploadTestResult;
import com.evtavo.hdmeasure.models.Measurement;
import com.evtavo.hdmeasure.service.EmptyTestRunCallback;
import com.evtavo.hdmeasure.settings.DownloadSettings;
import com.evtavo.hdmeasure.testrun.RunTestScripts;
import com.evtavo.hdmeasure.testrun.TestRunSizeDownload;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.measure.TwampReflector;

/** Each test measures against the loopback stand-ins and reports what it measured. */
@RunWith(RobolectricTestRunner.class)
public class TestRunsTest {
    private Loopbacks net;
    private RunTestScripts scripts;

    @Before
    public void start() throws Exception {
        net = new Loopbacks();
        // The TWAMP host is the speed-test server's own host, so the TWAMP test below sends its
        // packets to the local reflector.
        net.offer(",\"twamp_settings\":{\"hosts\":[{\"host\":\"" + net.speed.host() + "\",\"lat\":52.5,\"lon\":13.4}]}",
                "connectivity", "ping", "httptimeget", "httptimeput", "httpsizeget", "httpsizeput");
        net.startSdk();
        scripts = new RunTestScripts(net.app, "SpeedTest");
        scripts.init(new EmptyTestRunCallback(), null, false);
    }

    @After
    public void stop() {
        net.close();
    }

    @Test
    public void connectivityTimesTheRequests() throws Exception {
        MeasConnectivityTestResult r = (MeasConnectivityTestResult) net.run(scripts, "connectivity").getTestResult();
        assertEquals(0, r.getError());
        assertTrue(r.getTime() >= 0);
    }

    @Test
    public void pingReportsTheRoundTrips() throws Exception {
        MeasPingTestResult r = (MeasPingTestResult) net.run(scripts, "ping").getTestResult();
        assertNull(r.getErrorMsg());
        // 7 is the id the speed-test server was built with in Loopbacks, and the ping result must
        // report it.
        assertEquals(7, r.getDranenorServiceId());
        assertEquals(5, r.getPacketsReceived());
        // The round-trip times must be ordered: minimum ≤ average ≤ maximum.
        assertTrue(r.getMinimumTime() <= r.getAverageTime() && r.getAverageTime() <= r.getMaximumTime());
    }

    @Test
    public void twampPingReflectsEachPacket() throws Exception {
        try (TwampReflector reflector = new TwampReflector(862)) {
            MeasPingTwampTestResult r = (MeasPingTwampTestResult) net.run(scripts, "ping_twamp").getTestResult();
            assertNull(r.getErrorMsg());
            assertTrue(r.getPacketsReceived() > 0);
            // Each reply the test counted passed through the reflector, so the reflector's count
            // can't be lower than the packets received.
            assertTrue(reflector.reflected.get() >= r.getPacketsReceived());
        }
    }

    @Test
    public void downloadCountsTheBytesReceived() throws Exception {
        MeasTimeDownloadTestResult r = (MeasTimeDownloadTestResult) net.run(scripts, "httptimeget").getTestResult();
        assertNull(r.getErrorMsg());
        assertTrue(r.getTransferSize() > 0 && r.getTransferSize() <= net.speed.bytesSent.get());
        // The rate is bytes × 8 × 1000 ÷ transfer time, which implies milliseconds; for example
        // 250000 bytes in 1000 ms gives 2000000 bits per second, checked to within 1.
        assertEquals(r.getTransferSize() * 8 * 1000 / r.getTransferTime(), r.getTestResult(), 1.0);
    }

    @Test
    public void uploadReportsWhatTheServerReceived() throws Exception {
        MeasTimeUploadTestResult r = (MeasTimeUploadTestResult) net.run(scripts, "httptimeput").getTestResult();
        assertNull(r.getErrorMsg());
        // The uploaded size must match what the server counted as received, not what the client
        // meant to send.
        assertEquals(net.speed.bytesReceived.get(), r.getTransferSize());
    }

    @Test
    public void sizedDownloadFetchesTheSizeTheUrlNames() throws Exception {
        Measurement m = net.run(scripts, "httpsizeget");
        MeasSizeDownloadTestResult r = (MeasSizeDownloadTestResult) m.getTestResult();
        assertEquals(0, r.getError());
        // offer builds the httpsizeget URL as /download/200000B, so exactly 200000 bytes must come
        // back.
        assertEquals(200000, r.getDownloadedBytes());
    }

    @Test
    public void sizedDownloadSamplesTheBytesAgainstTheTimes() throws Exception {
        MeasSizeDownloadTestResult r = (MeasSizeDownloadTestResult) net.run(scripts, "httpsizeget").getTestResult();
        List<Long> bytes = r.getIntervalBit();
        // The last interval sample must equal the total, so the samples are running totals.
        assertEquals(r.getDownloadedBytes(), (long) bytes.get(bytes.size() - 1));
    }

    @Test
    public void sizedDownloadFromTheConfigMeasuresOffTheMainThread() throws Exception {
        Config.TestServer server = scripts.acquireBestServer(true, false);
        Config.AvailableTest test = server.getTestsAvailable().stream()
                .filter(t -> "httpsizeget".equals(t.getTestType())).findFirst().get();
        TestRunSizeDownload run = new TestRunSizeDownload(new EmptyTestRunCallback());
        run.setContext(net.app);
        List<Thread> adders = new CopyOnWriteArrayList<>();
        // add is overridden so that the test records the thread that delivers each measurement.
        List<Measurement> list = new CopyOnWriteArrayList<Measurement>() {
            @Override
            public boolean add(Measurement m) {
                adders.add(Thread.currentThread());
                return super.add(m);
            }
        };
        run.runFromConfig(scripts, new DownloadSettings("httpsizeget", test, server), list);
        Loopbacks.await("download", () -> !list.isEmpty());
        assertEquals(200000, ((MeasSizeDownloadTestResult) list.get(0).getTestResult()).getDownloadedBytes());
        // The measurement must be added from a thread other than the main looper's.
        assertNotSame(Looper.getMainLooper().getThread(), adders.get(0));
    }

    @Test
    public void sizedUploadSendsTheConfiguredSize() throws Exception {
        MeasSizeUploadTestResult r = (MeasSizeUploadTestResult) net.run(scripts, "httpsizeput").getTestResult();
        assertEquals(0, r.getError());
        // The offer sets size_kb to 300, and the total sent must land between 290000 and 300000
        // bytes.
        assertTrue(r.getTotalSent() > 290_000 && r.getTotalSent() <= 300_000);
        // The server's counter can lag behind the client, so the test waits until it equals the
        // total sent.
        Loopbacks.await("upload", () -> net.speed.bytesReceived.get() == r.getTotalSent());
    }
}
