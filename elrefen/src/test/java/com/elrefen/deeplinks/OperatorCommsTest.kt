/*
 * Tests the operator communication flow, with use cases and module providers built by their
 * generated factories over a fake signed-in API whose business-event endpoints are stubbed. The
 * first test covers received and opened tracking: repeated or token-less received calls reach the
 * backend only where the test allows, and an opened event's analytics label uses the button id
 * when the button text is too long. The second builds the notification presenter and the show use
 * case, then checks that the posted notification's tap intent opens the deep-link screen with the
 * comm's link. The fake API is closed after each test.
 */
package com.elrefen.deeplinks

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.elrefen.base.awaitUntil
import com.elrefen.core.util.ResourceProvider
import com.elrefen.common.imageloader.glide.GlideImageLoader
import com.elrefen.common.imageloader.glide.GlideMapper
import com.elrefen.messenger.deeplinking.ui.DeepLinkingActivity
import com.elrefen.messenger.mvno.ui.MvnoCommIntentFactory
import com.elrefen.messenger.mvno.usecase.TrackMvnoCommBlocked_Factory
import com.elrefen.messenger.mvno.usecase.ioc.MvnoModule
import com.elrefen.messenger.mvno.usecase.ioc.MvnoModule_ProvideMvnoCommPresenterFactory
import com.elrefen.messenger.mvno.usecase.ioc.MvnoModule_ProvideNotifyMvnoNotificationFactory
import com.elrefen.messenger.mvno.usecase.ioc.MvnoModule_ProvideShowMvnoNotifcationFactory
import com.elrefen.messenger.notifications.NotificationsIntentFactory_Factory
import com.elrefen.messenger.notifications.domain.NotificationBuilderProvider_Factory
import com.elrefen.ui.utils.markdown.markwon.MarkwonForNotificationsProvider
import com.elrefen.econsent.SignedInApi
import com.elrefen.messenger.deeplinking.ui.EXTRA_NOTIFICATION
import com.elrefen.messenger.mvno.domain.model.MvnoCommTrackingData
import com.elrefen.messenger.mvno.domain.repository.ioc.MvnoCommActiveNotificationStorage_Factory
import com.elrefen.messenger.mvno.domain.repository.ioc.MvnoCommRepository_Factory
import com.elrefen.messenger.mvno.domain.model.toMvnoComm
import com.elrefen.messenger.appevent.MvnoMessageDTO
import com.elrefen.messenger.mvno.ui.MvnoNotificationDismissedBroadcastReceiver
import com.elrefen.messenger.mvno.usecase.CancelMvnoNotification_Factory
import com.elrefen.messenger.mvno.usecase.ClearAlreadyTrackedMvnoNotificationTokens_Factory
import com.elrefen.messenger.mvno.usecase.MvnoCommTrackingBusinessLogic_Factory
import com.elrefen.messenger.mvno.usecase.TrackMvnoCommOpened_Factory
import com.elrefen.messenger.mvno.usecase.TrackMvnoCommReceived_Factory
import com.elrefen.statistics.analytics.AnalyticsEventsRecorder
import com.elrefen.statistics.analytics.MvnoCommAnalyticsTracker
import com.elrefen.statistics.analytics.fake.FakeAnalyticsTracker
import com.elrefen.messenger.mvno.usecase.NotifyMvnoNotification
import com.elrefen.messenger.notifications.domain.NotificationFrameworkWrapper_Factory
import com.elrefen.messenger.notifications.domain.ShowNotification_Factory
import com.elrefen.messenger.notifications.interactivenotifications.messenger.NotificationsStates_Factory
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
class OperatorCommsTest {
    private val api = SignedInApi(JSONObject())
    /**
     * Registers stub endpoints on the fake backend; the tests read the anonymous and authenticated
     * event lists that it records.
     */
    private val events = BusinessEventEndpoints().register(api.backend)
    private val app = RuntimeEnvironment.getApplication()
    private val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val wrapper = NotificationFrameworkWrapper_Factory.newInstance(app, notificationManager, ResourceProvider(app))
    /**
     * The repository keeps active notifications in its own preferences file, and both the cancel
     * use case and the notify provider get this same instance.
     */
    private val repository = MvnoCommRepository_Factory.newInstance(
        MvnoCommActiveNotificationStorage_Factory.newInstance(app.getSharedPreferences("mvno", Context.MODE_PRIVATE)))
    private val cancel = CancelMvnoNotification_Factory.newInstance(repository, wrapper)

    /**
     * Closes the fake API after each test so it does not outlive the test.
     */
    @After
    fun close() = api.close()

    @Test
    fun eachCommIsToldToTheBackendOnceAndButtonLabelsStayWithinTheirLength() {
        val recorder = AnalyticsEventsRecorder()
        val analytics = MvnoCommAnalyticsTracker(FakeAnalyticsTracker(recorder))
        val businessEvents = MvnoCommBusinessEventsTracker(ApiBusinessEventsTracker(BusinessEventsApiClient(api.client), api.base.deferredFactory))
        val logic = MvnoCommTrackingBusinessLogic_Factory.newInstance(analytics)
        val received = TrackMvnoCommReceived_Factory.newInstance(analytics, businessEvents, logic)
        val comm = MvnoCommTrackingData.Simple("spring", "promo:42")

        // Four received calls: a first send, a repeat with the same token, one with a null token,
        // and a repeat after the tracked tokens are cleared. The test expects exactly two received
        // events at the backend.
        received(comm)
        received(comm)
        received(MvnoCommTrackingData.Simple("spring", null))
        ClearAlreadyTrackedMvnoNotificationTokens_Factory.newInstance(logic)()
        received(comm)
        awaitUntil { events.anonymous.size == 2 }
        assertEquals(listOf("mvno.received", "mvno.received"), events.anonymous)

        val opened = TrackMvnoCommOpened_Factory.newInstance(businessEvents, logic)
        opened(MvnoCommTrackingData.WithButton("spring", "promo:42", "1", "Book"))
        // A button text of 120 characters is not used as the label: the expected analytics label
        // uses the button id 2, while the short text Book is kept.
        opened(MvnoCommTrackingData.WithButton("spring", "promo:42", "2", "x".repeat(120)))
        awaitUntil { events.authenticated.size == 2 }
        // Opened events go to the authenticated endpoint and are recorded with an account prefix.
        assertEquals(listOf("anna:mvno.opened", "anna:mvno.opened"), events.authenticated)
        // Each analytics label joins the button text or id with spring, the comm's first value,
        // separated by a bar.
        assertEquals(listOf("Book|spring", "2|spring"), recorder.events.map { it.second["eventLabel"] })
    }

    @Test
    fun aCommsNotificationOpensItsLinkOnTheDeepLinkScreen() {
        val analytics = MvnoCommAnalyticsTracker(FakeAnalyticsTracker(AnalyticsEventsRecorder()))
        val businessEvents = MvnoCommBusinessEventsTracker(ApiBusinessEventsTracker(BusinessEventsApiClient(api.client), api.base.deferredFactory))
        val logic = MvnoCommTrackingBusinessLogic_Factory.newInstance(analytics)
        val module = MvnoModule()
        // The presenter gets the app context, the intent factory, the image loader, the
        // notification builder, the dispatcher, the deferred factory, the notify provider and the
        // cancel use case; the notify provider posts through the same wrapper whose manager the
        // test reads.
        val presenter = MvnoModule_ProvideMvnoCommPresenterFactory.provideMvnoCommPresenter(module, app,
            MvnoCommIntentFactory(app, NotificationsIntentFactory_Factory.newInstance()), GlideImageLoader(app, GlideMapper()),
            NotificationBuilderProvider_Factory.newInstance(app), api.base.dispatcher, api.base.deferredFactory,
            MvnoModule_ProvideNotifyMvnoNotificationFactory.provideNotifyMvnoNotification(module, repository,
                ShowNotification_Factory.newInstance(NotificationsStates_Factory.newInstance(), wrapper)),
            cancel, MarkwonForNotificationsProvider(ResourceProvider(app)))
        // The show use case is given both the received and the blocked trackers, along with the
        // wrapper.
        val show = MvnoModule_ProvideShowMvnoNotifcationFactory.provideShowMvnoNotifcation(module, presenter, api.base.deferredFactory,
            TrackMvnoCommReceived_Factory.newInstance(analytics, businessEvents, logic),
            TrackMvnoCommBlocked_Factory.newInstance(analytics, businessEvents, logic), wrapper)

        // Only a few fields of the message are set, among them the link that the tap intent must
        // carry.
        show(MvnoMessageDTO("promo:7", "Roaming", "Travel packs", null, null, "elrefen://roaming", null, null,
            null, null, "summer", null, null).toMvnoComm())
        // The test waits for exactly one active notification before it reads its content intent,
        // since the notification is not posted within the show call.
        awaitUntil { shadowOf(notificationManager).activeNotifications.size == 1 }
        // The intent saved in the notification's content pending intent is the one a tap would
        // send.
        val tap = shadowOf(shadowOf(notificationManager).activeNotifications[0].notification.contentIntent).savedIntent
        assertEquals(DeepLinkingActivity::class.java.name, tap.component?.className)
        assertEquals("elrefen://roaming", tap.dataString)
    }
}
