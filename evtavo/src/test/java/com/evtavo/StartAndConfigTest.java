/*
 * Checks the start-up path. startSdk signs in, sets the map engine's access key id and the
 * speed-test SDK's API key, and fetches the measurement config. A sign-in with the wrong secret
 * must leave no tokens and no config. The setup only builds the loopback servers, so each test
 * decides how to sign in.
 */
package com.evtavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dranenor.speedtest.sdk.SpeedtestSDK;
import com.evtavo.hdauthenticate.HDAuthenticate;
import com.evtavo.hdmeasure.HDMeasure;
import com.evtavo.hdmobile.HDMobileInit;
import com.here.sdk.core.engine.SDKNativeEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartAndConfigTest {
    private Loopbacks net;

    @Before
    public void start() throws Exception {
        net = new Loopbacks();
    }

    @After
    public void stop() {
        net.close();
    }

    @Test
    public void sdkStartsSignsInAndFetchesTheConfig() throws Exception {
        net.offer("", "httptimeget");
        net.startSdk();

        HDAuthenticate auth = HDAuthenticate.getInstance(net.app);
        assertTrue(auth.isInitialised());
        // After startSdk, both engines' keys must equal the expected values.
        assertEquals("test-id", SDKNativeEngine.getSharedInstance().getOptions().accessKeyId);
        assertEquals("test-key", SpeedtestSDK.getInstance().getApiKey());
        assertEquals("httptimeget", HDMeasure.getConfig().getTestServers().get(0).getTestsAvailable().get(0).getTestType());
        // The config request must carry the session's browser UUID.
        assertTrue(net.measure.received("config").get(0).contains(auth.getSessionManager().getMeasSession().getBrowserUuid()));
    }

    @Test
    public void signInWithAnotherAccountIsRefusedAndNoConfigIsAsked() throws Exception {
        net.offer("", "httptimeget");
        // The secret differs from the one the measurement server was built with, so the sign-in
        // must be refused.
        HDAuthenticate auth = new HDAuthenticate("cust", "wrong", "app", net.measure.url(), net.app, "Test", "1.0");

        HDMobileInit.INSTANCE.init(net.app, new String[0]);

        Loopbacks.await("sign-in", () -> !auth.isInitialising());
        // await has already stopped pumping once sign-in ends; the extra half second gives a
        // config request time to appear before the test asserts that none did.
        Thread.sleep(500);
        assertEquals(0, auth.getTokens().length);
        assertEquals(null, HDMeasure.getConfig().getTestServers());
    }
}
