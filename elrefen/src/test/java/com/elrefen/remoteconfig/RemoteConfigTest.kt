/*
 * Runs a local HTTP server as the remote-config backend and points the app's remote config at it
 * through a system property. The app itself comes from the manifest's graph. Each test answers the
 * app-consents dialog and checks whether the server's values are fetched. They are fetched only
 * after consent to Firebase, and a denial leads to no request at all.
 */
package com.elrefen.remoteconfig

import com.elrefen.messenger.MessengerApplication
import com.elrefen.messenger.core.ioc.consents
import com.elrefen.messenger.core.ioc.remoteConfig
import android.app.Activity
import android.app.AlertDialog
import com.elrefen.appconsents.AppConsentsManager
import com.elrefen.base.awaitUntil
import com.elrefen.remoteconfig.domain.ABTestingKey
import com.elrefen.remoteconfig.domain.IsABTestingExperimentAvailableImpl
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lordalin.platform.commons.coroutine.CancellableScope
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.elrefen.RemoteConfigHandler

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
    /**
     * Holds the values the server returns and counts the fetches it serves.
     */
    private val backend = RemoteConfigHandler()
    private lateinit var server: HttpServer

    @Before
    fun startBackend() {
        // Firebase's remote config is one for the process: this run's starts as a new process's.
        FirebaseRemoteConfig.getInstance().reset()
        // Port 0 lets the system pick a free port, which is read back below for the URL.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext(RemoteConfigHandler.PATH, backend)
        server.start()
        // Must be set before App() is built, so the remote config fetches from the local server.
        System.setProperty(FirebaseRemoteConfig.URL_PROPERTY, "http://127.0.0.1:${server.address.port}${RemoteConfigHandler.PATH}")
    }

    @After
    fun stopBackend() {
        server.stop(0)
        // Cleared so a later test does not point at this stopped server.
        System.clearProperty(FirebaseRemoteConfig.URL_PROPERTY)
    }

    /** The app from the manifest, whose start loads the remote config once the user consents to Firebase. */
    private class App {
        private val app = RuntimeEnvironment.getApplication() as MessengerApplication
        val consents = app.consents()
        val remoteConfig = app.remoteConfig()
        val experiment = IsABTestingExperimentAvailableImpl(remoteConfig)

        init {
            // Blocks until the first emission, so the test starts from the loaded state rather
            // than a loading one.
            remoteConfig.get().blockingFirst()
        }
    }

    /** The user answers the consent screen with the given button, after ticking the given services. */
    private fun answerConsents(manager: AppConsentsManager, scope: CancellableScope, button: Int, vararg services: Int) {
        // A fresh activity hosts the consents dialog that gatherConsents shows.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val gathering = scope.launch { manager.gatherConsents(activity) }
        awaitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Items are ticked by their index in the dialog's list before the button is pressed.
        services.forEach { shadowOf(dialog).clickOnItem(it) }
        dialog.getButton(button).performClick()
        // Waits for gatherConsents to return, so the consents are stored before the test goes on.
        awaitUntil { gathering.isCompleted }
    }

    @Test
    fun defaultsUntilFirebaseConsentThenFetchedValues() {
        backend.put("poc", "true")
        backend.put("experiment_likes_dynamic_card_order", "false")
        val scope = CancellableScope(Dispatchers.IO)
        val app = App()
        val remoteConfig = app.remoteConfig

        // No consent yet: nothing is fetched and only the defaults (none) are seen.
        assertEquals(emptyMap<String, String>(), remoteConfig.getFromCache().allKeys)
        assertNull(remoteConfig.getFromCache()["poc"])
        assertFalse(app.experiment(ABTestingKey.POC))

        // Firebase is the consent screen's second service.
        answerConsents(app.consents, scope, AlertDialog.BUTTON_NEUTRAL, 1)
        // The fetch runs asynchronously after consent, so this polls until keys arrive.
        awaitUntil { remoteConfig.get().blockingFirst().allKeys.isNotEmpty() }

        assertEquals(mapOf("poc" to "true", "experiment_likes_dynamic_card_order" to "false"), remoteConfig.get().blockingFirst().allKeys)
        assertTrue(app.experiment(ABTestingKey.POC))
        assertFalse(app.experiment(ABTestingKey.EXPLORE_DYNAMIC_CONTENT))
    }

    @Test
    fun deniedFirebaseConsentFetchesNothing() {
        backend.put("poc", "true")
        val scope = CancellableScope(Dispatchers.IO)
        val app = App()

        answerConsents(app.consents, scope, AlertDialog.BUTTON_NEGATIVE)
        // Gives a fetch, were one started, the time to reach the backend.
        val end = System.currentTimeMillis() + 500
        awaitUntil { System.currentTimeMillis() > end }

        assertEquals(0, backend.fetches.get())
        assertEquals(emptyMap<String, String>(), app.remoteConfig.getFromCache().allKeys)
        assertFalse(app.experiment(ABTestingKey.POC))
    }
}
