/*
 * A JUnit rule that gives each test a running backend loaded from backend.json and stops it
 * afterwards. Because the backend field is public, a test can replace it, and after() then stops
 * whichever instance the field holds. await lets request tests wait for callbacks that are posted
 * to the main looper.
 */
package quadalia.myo2.app_requests;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import quadalia.myo2.app_requests._base.RequestUrls;
import stubs.quadalia.Backend;

/** Starts the stand-in backend with the test data and points the app's mock mode at it. */
public class BackendRule extends ExternalResource {
    public Backend backend;
    public Context context;

    @Override
    protected void before() throws Throwable {
        JsonObject data = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/quadalia/backend.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        backend = new Backend(data).start();
        // The host is read from the started instance that start() returns.
        RequestUrls.SetMockHost(backend.host());
        context = RuntimeEnvironment.getApplication();
    }

    @Override
    protected void after() {
        backend.stop();
    }

    /** Runs the main looper until the callback has filled the holder, or fails after 10 s. */
    public static <T> T await(AtomicReference<T> holder) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (holder.get() == null && System.currentTimeMillis() < end) {
            // Idling the main looper runs the callbacks posted to it, and the short sleep gives
            // background work time to progress between passes.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // The test fails once the 10 s deadline has passed with the holder still empty; a callback
        // that stores null also counts as no answer.
        assertTrue("no answer from the request", holder.get() != null);
        return holder.get();
    }
}
