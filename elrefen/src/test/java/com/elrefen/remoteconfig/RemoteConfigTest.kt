package com.elrefen.remoteconfig

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import com.elrefen.appconsents.AppConsentsManager
import com.elrefen.appconsents.UserCentricsConsentsManager
import com.elrefen.core.adapter.remoteconfig.IsFirebaseEnabledForRemoteConfigAdapter
import com.elrefen.core.firebase.FirebaseRemoteConfigWrapperAdapter
import com.elrefen.core.firebase.InitFirebase
import com.elrefen.core.firebase.IsFirebaseEnabled
import com.elrefen.core.firebase.IsFirebaseInitialized
import com.elrefen.core.firebase.data.FirebaseRepository
import com.elrefen.deferred.DeferredFactory
import com.elrefen.remoteconfig.data.RemoteConfigRepository
import com.elrefen.remoteconfig.domain.ABTestingKey
import com.elrefen.remoteconfig.domain.IsABTestingExperimentAvailableImpl
import com.elrefen.remoteconfig.domain.RemoteConfigBL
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
    private val backend = RemoteConfigHandler()
    private lateinit var server: HttpServer

    @Before
    fun startBackend() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext(RemoteConfigHandler.PATH, backend)
        server.start()
        System.setProperty(FirebaseRemoteConfig.URL_PROPERTY, "http://127.0.0.1:${server.address.port}${RemoteConfigHandler.PATH}")
    }

    @After
    fun stopBackend() {
        server.stop(0)
        System.clearProperty(FirebaseRemoteConfig.URL_PROPERTY)
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** The user answers the consent screen with Firebase (its second service) switched on. */
    private fun grantFirebaseConsent(manager: AppConsentsManager, scope: CancellableScope) {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val gathering = scope.launch { manager.gatherConsents(activity) }
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        shadowOf(dialog).clickOnItem(1)
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        idleUntil { gathering.isCompleted }
    }

    @Test
    fun defaultsUntilFirebaseConsentThenFetchedValues() {
        backend.put("poc", "true")
        backend.put("experiment_likes_dynamic_card_order", "false")
        val app = RuntimeEnvironment.getApplication()
        val scope = CancellableScope(Dispatchers.IO)
        val consents = UserCentricsConsentsManager(app, scope).also { it.init() }
        val firebaseRepository = FirebaseRepository()
        val isFirebaseEnabled = IsFirebaseEnabled(consents, IsFirebaseInitialized(firebaseRepository))
        val remoteConfig = RemoteConfigBL(
            RemoteConfigRepository(DeferredFactory(null), FirebaseRemoteConfigWrapperAdapter(isFirebaseEnabled)),
            IsFirebaseEnabledForRemoteConfigAdapter(isFirebaseEnabled),
            Dispatchers.IO
        )
        InitFirebase(app, scope, consents, firebaseRepository).invoke()
        remoteConfig.init()
        val experiment = IsABTestingExperimentAvailableImpl(remoteConfig)

        // No consent yet: nothing is fetched and only the defaults (none) are seen.
        remoteConfig.get().blockingFirst()
        assertEquals(emptyMap<String, String>(), remoteConfig.getFromCache().allKeys)
        assertNull(remoteConfig.getFromCache()["poc"])
        assertFalse(experiment(ABTestingKey.POC))

        grantFirebaseConsent(consents, scope)
        idleUntil { remoteConfig.get().blockingFirst().allKeys.isNotEmpty() }

        assertEquals(mapOf("poc" to "true", "experiment_likes_dynamic_card_order" to "false"), remoteConfig.get().blockingFirst().allKeys)
        assertTrue(experiment(ABTestingKey.POC))
        assertFalse(experiment(ABTestingKey.EXPLORE_DYNAMIC_CONTENT))
    }
}
