package com.evtavo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evtavo.hdauthenticate.HDAuthenticate;
import com.evtavo.hdmeasure.HDMeasure;
import com.evtavo.hdmeasure.R;
import com.evtavo.hdmeasure.models.Measurement;
import com.evtavo.hdmeasure.testrun.RunTestScripts;
import com.evtavo.hdmobile.HDMobileInit;
import com.evtavo.hdmeasure.config.ConfigHandler;
import com.evtavo.hdmeasure.helpers.PreferenceHelper;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

import stubs.measure.Loopback;
import stubs.measure.MeasureServer;
import stubs.measure.SpeedTestServer;

/** The stand-in servers on loopback, with the SDK pointed at them the way its settings allow. */
final class Loopbacks implements AutoCloseable {
    final Application app = RuntimeEnvironment.getApplication();
    final MeasureServer measure;
    final SpeedTestServer speed;

    Loopbacks() throws Exception {
        measure = new MeasureServer("cust", "secret", "app");
        speed = new SpeedTestServer(7);
        Loopback.trust();
        ConfigHandler.Companion.setLastUpdateTime(0);
        // the speed-test engine's server is named in the manifest meta-data, the API domain in the debug settings
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                .putString("com.dranenor.speedtest.sdk.CONFIG", speed.url());
        PreferenceHelper.getPreferenceEditor(app).putString(app.getString(R.string.sb_devServer), measure.url()).commit();
    }

    /** A config offering the given tests on the speed-test stand-in, plus any extra members. */
    void offer(String extra, String... tests) {
        List<String> list = new ArrayList<>();
        for (String t : tests) {
            String url = t.equals("connectivity") ? speed.url() + "/generate_204"
                    : t.equals("httpsizeget") ? speed.url() + "/download/200000B" : speed.url() + "/upload";
            list.add("{\"test_type\":\"" + t + "\",\"url\":\"" + url + "\",\"duration\":1,\"repeat\":2,\"size_kb\":300}");
        }
        measure.measConfig = "{\"test_servers\":[{\"server\":\"127.0.0.1\",\"test_url\":\"" + speed.url()
                + "/\",\"tests_available\":[" + String.join(",", list) + "]}]" + extra + "}";
    }

    /** Starts the SDK as the apps do, signed in as the stand-in's account, and waits for its config. */
    void startSdk() throws InterruptedException {
        new HDAuthenticate("cust", "secret", "app", measure.url(), app, "Test", "1.0");
        HDMobileInit.INSTANCE.init(app, new String[0]);
        await("config", () -> HDMeasure.getConfig().getTestServers() != null);
    }

    /** Runs one named test the way the speed-test screen does, and returns its measurement. */
    Measurement run(RunTestScripts scripts, String test) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<Measurement> result = Executors.newSingleThreadExecutor().submit(
                () -> scripts.runTest(app, scripts.acquireBestServer(true, false), executor, test));
        await(test, result::isDone);
        return result.get();
    }

    /** Runs the main looper for a while. */
    static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        await("time", () -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper until the condition holds, for at most 20 s. */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Override
    public void close() {
        measure.close();
        speed.close();
    }
}
