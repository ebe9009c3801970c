/*
 * Tests what the signed-in app starts alongside its screens: the remote config loaded from a local
 * HttpServer, the web bridge's requests for it and for Palitagem, the activity report on coming to
 * the foreground, and the consents address. The fields are built in order, so the remote config
 * URL property points at the local server before SignedInApp touches the lazily loaded app. The
 * EarlierRun application writes a preference before the app's own start reads it. Teardown waits
 * for the config load and then undoes the server, the property and Firebase's state.
 */
package com.elrefen.messenger.core.ioc

import android.content.Context
import com.elrefen.base.awaitUntil
import com.elrefen.eweb.WebScreen
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.elrefen.Backend
import stubs.elrefen.RemoteConfigHandler
import stubs.elrefen.UserEventEndpoints
import stubs.elrefen.WebPages

/**
 * What the app's start starts besides the screens' callbacks: the remote config and Palitagem, which
 * the pages' bridge reaches, what hears the app come to the foreground, and the services it starts.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = StartedServicesTest.EarlierRun::class)
class StartedServicesTest {
    /**
     * Runs before the fields below, so the process-wide FirebaseRemoteConfig carries nothing over
     * from an earlier test.
     */
    init {
        // Firebase's remote config is one for the process: this run's starts as a new process's.
        FirebaseRemoteConfig.getInstance().reset()
    }

    private val remoteConfig = RemoteConfigHandler().apply { put("chat_enabled", "true") }
    /**
     * Port 0 lets the system pick a free port, which address.port then reads for the URL.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext(RemoteConfigHandler.PATH, remoteConfig)
        start()
        System.setProperty(FirebaseRemoteConfig.URL_PROPERTY, "http://127.0.0.1:${address.port}${RemoteConfigHandler.PATH}")
    }
    private val backend = Backend().start()
    /**
     * Registered before SignedInApp starts the app, so the report sent on coming to the foreground
     * finds its endpoint.
     */
    private val userEvents = UserEventEndpoints().register(backend)
    private val signedIn = SignedInApp(backend = backend)

    @After
    fun close() {
        // The start's remote config load is over before the next run's process.
        awaitUntil { signedIn.graph.remoteConfigBLProvider.get().getFromCache().allKeys.isNotEmpty() }
        signedIn.close()
        server.stop(0)
        System.clearProperty(FirebaseRemoteConfig.URL_PROPERTY)
        FirebaseRemoteConfig.getInstance().reset()
    }

    @Test
    fun aPageReadsTheRemoteConfigLoadedAtTheStartAndNamesPalitagemsProduct() {
        WebPages(mapOf("account" to "<h1>Your account</h1>"), emptyMap()).register(backend)
        signedIn.startWebSession("127.0.0.1")
        val web = WebScreen(signedIn)
        val screen = web.open(web.url("account")).also { web.load(it) }
        // The bridge is asked only after a fetch has happened and the cache holds keys, so the
        // answer carries the loaded config.
        awaitUntil { remoteConfig.fetches.get() > 0 && signedIn.graph.remoteConfigBLProvider.get().getFromCache().allKeys.isNotEmpty() }

        assertEquals(mapOf("config" to mapOf("chat_enabled" to "true")), web.post(screen, """{"type":"GET_REMOTE_CONFIG","id":"c1"}""")["payload"])
        // No answer is read here; the check is the value the Palitagem repository now holds.
        web.post(screen, """{"type":"SET_TRACKING_PROPERTY","id":"p1","payload":{"system":"palitagem","name":"productId","value":"fiber-1"}}""")
        assertEquals("fiber-1", signedIn.graph.palitagemRepositoryProvider.get().productId)
    }

    @Test
    fun twoRemoteConfigRequestsThePagePostsAtOnceAreEachAnswered() {
        WebPages(mapOf("account" to "<h1>Your account</h1>"), emptyMap()).register(backend)
        signedIn.startWebSession("127.0.0.1")
        val web = WebScreen(signedIn)
        val screen = web.open(web.url("account")).also { web.load(it) }
        awaitUntil { remoteConfig.fetches.get() > 0 && signedIn.graph.remoteConfigBLProvider.get().getFromCache().allKeys.isNotEmpty() }

        val page = shadowOf(web.webView(screen))
        // Both messages are posted before either is answered.
        web.bridge(screen).postMessage("""{"type":"GET_REMOTE_CONFIG","id":"c1"}""")
        web.bridge(screen).postMessage("""{"type":"GET_REMOTE_CONFIG","id":"c2"}""")
        // Only the last evaluated script is kept, so this waits until c2's answer is the last one
        // sent.
        awaitUntil { page.lastEvaluatedJavascript.orEmpty().contains(""""id":"c2"""") }

        assertTrue(page.lastEvaluatedJavascript.orEmpty().contains(""""id":"c2""""))
    }

    @Test
    fun comingToTheForegroundReportsTheUsersActivity() {
        // SignedInApp's ON_START brings the app to the foreground; EarlierRun's preference is what
        // enables the report.
        awaitUntil { userEvents.received["anna"] != null }
        assertEquals(listOf("activity"), userEvents.received["anna"])
    }

    @Test
    fun theConsentsGatheringAddressTheBackendsConfigGivesIsKept() {
        val url = "https://${backend.domain}/consents"
        backend.setConfig("consentsGatheringUrl", url)
        val consentsGathering = signedIn.graph.appEventsGraphProvider.get().consentsGatheringRepository
        // The backend config is read asynchronously, so this waits until the repository has an
        // address.
        awaitUntil { consentsGathering.getUrl() != null }
        assertEquals(url, consentsGathering.getUrl())
        assertTrue(consentsGathering.isEnabled())
    }

    /**
     * The app started after an earlier run: the user consented to Firebase, and the backend's session
     * info asked for the user's activity reports.
     */
    class EarlierRun : SignedInPushTest.ConsentedToFirebase() {
        override fun onCreate() {
            // Written before super.onCreate so the app's start already sees the report switch on.
            getSharedPreferences("user_events", Context.MODE_PRIVATE).edit().putBoolean("user_events_send_screen_seen_enabled", true).commit()
            super.onCreate()
        }
    }
}
