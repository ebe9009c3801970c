package com.elrefen.deeplinks

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.elrefen.base.awaitUntil
import com.elrefen.core.util.ResourceProvider
import com.elrefen.econsent.SignedInApi
import com.elrefen.messenger.deeplinking.ui.EXTRA_NOTIFICATION
import com.elrefen.messenger.mvno.domain.model.MvnoCommTrackingData
import com.elrefen.messenger.mvno.domain.repository.ioc.MvnoCommActiveNotificationStorage_Factory
import com.elrefen.messenger.mvno.domain.repository.ioc.MvnoCommRepository_Factory
import com.elrefen.messenger.mvno.domain.model.toMvnoComm
import com.elrefen.messenger.appevent.MvnoMessageDTO
import com.elrefen.messenger.mvno.ui.MvnoNotificationDismissedBroadcastReceiver
import com.elrefen.messenger.mvno.usecase.CancelMvnoNotification_Factory
import com.elrefen.messenger.mvno.usecase.NotifyMvnoNotification
import com.elrefen.messenger.notifications.domain.NotificationFrameworkWrapper_Factory
import com.elrefen.messenger.notifications.domain.ShowNotification_Factory
import com.elrefen.messenger.notifications.interactivenotifications.messenger.NotificationsStates_Factory
import com.elrefen.push.PushApp
import com.elrefen.statistics.businessevents.ApiBusinessEventsTracker
import com.elrefen.statistics.businessevents.MvnoCommBusinessEventsTracker
import com.elrefen.statistics.businessevents.storage.BusinessEventsApiClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.elrefen.BusinessEventEndpoints

/** Operator communications' notifications, built as the app graph builds them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PushApp::class)
class OperatorCommsTest {
    private val api = SignedInApi(JSONObject())
    private val events = BusinessEventEndpoints().register(api.backend)
    private val app = RuntimeEnvironment.getApplication() as PushApp
    private val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val wrapper = NotificationFrameworkWrapper_Factory.newInstance(app, notificationManager, ResourceProvider(app))
    private val repository = MvnoCommRepository_Factory.newInstance(
        MvnoCommActiveNotificationStorage_Factory.newInstance(app.getSharedPreferences("mvno", Context.MODE_PRIVATE)))
    private val cancel = CancelMvnoNotification_Factory.newInstance(repository, wrapper)

    init {
        app.graph["getMvnoNotificationDismissedBroadcastReceiver"] =
            object : MvnoNotificationDismissedBroadcastReceiver.MvnoNotificationDismissedBroadcastReceiverComponent {
                override fun inject(target: MvnoNotificationDismissedBroadcastReceiver) {
                    target.cancelMvnoNotification = cancel
                    target.mvnoCommBusinessEventsTracker =
                        MvnoCommBusinessEventsTracker(ApiBusinessEventsTracker(BusinessEventsApiClient(api.client), api.base.deferredFactory))
                }
            }
    }

    @After
    fun close() = api.close()

    @Test
    fun dismissingACommsNotificationIsRecorded() {
        val comm = MvnoMessageDTO("promo:42", "Double data", "This month only", null, null, null, null, null,
            null, null, "spring", null, null).toMvnoComm()
        NotifyMvnoNotification(repository, ShowNotification_Factory.newInstance(NotificationsStates_Factory.newInstance(), wrapper))(
            comm, Notification.Builder(app, "mvno").setContentTitle(comm.title).build())
        assertEquals(1, shadowOf(notificationManager).activeNotifications.size)

        val dismissed = Intent(app, MvnoNotificationDismissedBroadcastReceiver::class.java).putExtra(EXTRA_NOTIFICATION,
            com.elrefen.messenger.deeplinking.ui.Notification(comm.notificationId, comm.tag, MvnoCommTrackingData.Simple("spring", "promo:42")))
        MvnoNotificationDismissedBroadcastReceiver().onReceive(app, dismissed)
        awaitUntil { events.anonymous.isNotEmpty() }
        assertEquals(listOf("mvno.dismissed"), events.anonymous)
        assertEquals(0, shadowOf(notificationManager).activeNotifications.size)
    }
}
