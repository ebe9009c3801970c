package com.elrefen.messenger.core.ioc

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.ProcessUtils
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.elrefen.base.awaitUntil
import com.elrefen.messenger.MessengerApplication
import com.elrefen.messenger.appevent.AppEventMessage
import com.elrefen.messenger.appevent.AppRatingMessageDTO
import com.elrefen.messenger.config.AllowAllCerts
import com.elrefen.messenger.deeplinking.ui.EXTRA_NOTIFICATION
import com.elrefen.messenger.deeplinking.ui.Notification
import com.elrefen.messenger.mvno.domain.model.MvnoCommTrackingData
import com.elrefen.messenger.mvno.ui.MvnoNotificationDismissedBroadcastReceiver
import com.elrefen.messenger.notifications.fcm.FcmIntentService
import com.elrefen.storage.tweaks.domain.TweakId
import com.google.firebase.messaging.RemoteMessage
import com.j256.ormlite.dao.DaoManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.elrefen.Backend
import stubs.elrefen.BusinessEventEndpoints
import stubs.elrefen.PushEndpoints
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

/**
 * The app's push service and the operator comms' dismissal receiver, started from the app's graph on a
 * logged-out device whose user consented to Firebase on an earlier start: the pushes it gets become the
 * app's events, a dismissal is told to the backend.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = SignedInPushTest.ConsentedToFirebase::class,
    shadows = [DevicePushServices.PlayServices::class, DevicePushServices.Messaging::class])
class PushServiceTest {
    init {
        // The app's HTTP client takes the developer switch when the app starts; the device has its first push token.
        AllowAllCerts.isEnabled = true
        DevicePushServices.token = "fcm-1"
    }

    private val app = RuntimeEnvironment.getApplication() as MessengerApplication
    private val graph = app.injectionComponent as DaggerApplicationInjectionComponent.ApplicationInjectionComponentImpl
    private val backend = Backend().start()
    private val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
    private val businessEvents = BusinessEventEndpoints().register(backend)
    private val push = PushEndpoints().register(backend)

    /**
     * WorkManager, which the app's merged manifest would start, on an online device: the test's own, on
     * an in-memory database, running the app's work on the thread that schedules it.
     */
    private val configuration = Configuration.Builder().setExecutor(Executor { it.run() })
        .setDefaultProcessName(ProcessUtils.getProcessName(app)!!).build()
    private val workManager = WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true)

    init {
        graph.tweakRepositoryProvider.get().set(TweakId.API_DOMAIN, backend.domain)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        WorkManagerImpl.setDelegate(workManager)
        // The start sets Firebase up before the app comes to the foreground.
        awaitUntil { graph.firebaseRepositoryProvider.get().isInitialized.value }
        // The app is in the foreground: its client connects.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    private val service = Robolectric.buildService(FcmIntentService::class.java).create().get()

    @After
    fun close() {
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // The process lifecycle is one for the whole run: this app's observers leave it with the test.
        val field = LifecycleRegistry::class.java.declaredFields.first { it.name.endsWith("bserverMap") }.apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (field.get(process) as Iterable<Map.Entry<LifecycleObserver, *>>).map { it.key }.forEach(process::removeObserver)
        graph.apiClientProvider.get().disconnect()
        backend.shutdown()
        graph.tweakRepositoryProvider.get().reset(TweakId.API_DOMAIN)
        AllowAllCerts.isEnabled = false
        WorkManagerImpl.setDelegate(null)
        DevicePushServices.token = "fcm-1"
        graph.accountDatabasesProvider.get().get()?.close()
        DaoManager.clearCache()
    }

    @Test
    fun aNewTokenSubscribesTheLoggedOutDeviceAndTheSubscriptionIsTriedAgainWhenRefused() {
        // The client is connected and the foreground's subscription of the device's first token has gone out. A
        // logged-out app renews no session (one started here holds the push registration on its token-less
        // authenticated subscription, which waits for a reconnection that the blocked network jobs never run).
        awaitUntil { backend.sessions.isNotEmpty() && push.calls.contains("subscribeNonAuthenticated fcm-1") }
        push.busyFor.set(1)
        DevicePushServices.token = "fcm-4"
        service.onNewToken("fcm-4")
        awaitUntil { push.calls.contains("subscribeNonAuthenticated fcm-4") }
        assertEquals(listOf("subscribeNonAuthenticated refused", "subscribeNonAuthenticated fcm-4"),
            push.calls.filter { it != "subscribeNonAuthenticated fcm-1" })
        assertEquals(null, push.subscriptions.getValue("fcm-4").account)
        assertEquals(listOf("mvno_comm_2", "maintenance_update"), push.subscriptions.getValue("fcm-4").eventTypes)
    }

    @Test
    fun aPushBecomesTheAppsEvent() {
        val events = CopyOnWriteArrayList<AppEventMessage>()
        graph.pushGraphProvider.get().fcmPushHandler.events().subscribe { events += it }
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("type", "app_rating")
            putString("uuid", "e-1")
            putString("payload", "{\"timestamp\":1700000000}")
        }))
        awaitUntil { events.isNotEmpty() }
        assertEquals("e-1", events.single().uuid)
        assertEquals(1700000000L, (events.single().messageDTO as AppRatingMessageDTO).timestamp)
    }

    @Test
    fun dismissingAnOperatorCommsNotificationIsToldToTheBackend() {
        app.sendBroadcast(Intent(app, MvnoNotificationDismissedBroadcastReceiver::class.java)
            .putExtra(EXTRA_NOTIFICATION, Notification(7, "promo:42", MvnoCommTrackingData.Simple("spring", "promo:42"))))
        shadowOf(Looper.getMainLooper()).idle()
        awaitUntil { businessEvents.anonymous.isNotEmpty() }
        assertEquals(listOf("mvno.dismissed"), businessEvents.anonymous)
    }
}
