/*
 * Checks that app events reach their handlers both from the backend's event channel and from
 * pushes handed to the push service. Both tests share one signed-in app, its notification manager
 * and a push service created through Robolectric. `push` builds a RemoteMessage from a type, an id
 * and a JSON payload. The first test sends the same id "e-2" both ways and expects a single
 * notification that keeps the first title. The second test shows a push in-app message on the
 * screen in front, or as a notification with a pending id once no screen is in front.
 */
package com.elrefen.messenger.core.ioc

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.elrefen.apprating.ui.view.AppRatingStarsActivity
import com.elrefen.base.await
import com.elrefen.base.awaitUntil
import com.elrefen.inappmessages.domain.model.PushInAppMessageId
import com.elrefen.inappmessages.push.PushInAppTrackingData
import com.elrefen.inappmessages.view.InAppMessageActivity
import com.elrefen.messenger.deeplinking.ui.DeepLinkingActivity
import com.elrefen.messenger.notifications.fcm.FcmIntentService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The app's events, from its highway and from the pushes its push service gets, each to its handler. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppEventsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own signed-in app, and
     * `close` releases it after the test.
     */
    private val signedIn = SignedInApp()
    private val notifications = signedIn.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * create() runs the service's onCreate, so it is ready to take messages just as the system
     * would start it.
     */
    private val service = Robolectric.buildService(FcmIntentService::class.java).create().get()

    @After
    fun close() = signedIn.close()

    /** Hands the push to the app's push service, as Firebase Messaging does. */
    private fun push(type: String, uuid: String, payload: JSONObject) = service.onMessageReceived(RemoteMessage(Bundle().apply {
        // The payload travels as a JSON string under "payload", next to the plain "type" and
        // "uuid" keys.
        putString("type", type); putString("uuid", uuid); putString("payload", payload.toString())
    }))

    /**
     * Reads the notifications currently posted, as Robolectric's shadow of the notification
     * manager records them.
     */
    private fun shown() = shadowOf(notifications).activeNotifications.map { it.notification }

    @Test
    fun eachEventReachesItsHandlerOnceWhicheverWayItCame() {
        signedIn.awaitConnected()
        // The backend event below is sent only after a session has declared the "appEvents.2"
        // capability.
        awaitUntil { signedIn.backend.sessions.any { it.capabilities.containsKey("appEvents.2") } }
        val consents = signedIn.graph.appEventsGraphProvider.get().consentsGatheringRepository
        signedIn.backend.pushAppEvent("anna", "consents_gathering", "e-1", JSONObject())
        // The flow is read with runBlocking because first() suspends, and awaitUntil polls it
        // until the consent gathering is required.
        awaitUntil { runBlocking { consents.isConsentGatheringAppEventRequired().first() } }
        assertTrue(runBlocking { consents.isConsentGatheringAppEventRequired().first() })

        // A settings change reaches the profile's settings, which then ask for their tree again.
        val settingsChanges = signedIn.graph.profileGraphProvider.get().userSettingsChangedEventBusinessLogic.stream().skip(1).test()
        push("usersettings_changed", "e-3", JSONObject())
        awaitUntil { settingsChanges.valueCount() == 1 }
        assertEquals(1, settingsChanges.valueCount())

        // An operator communication shows its notification, once, and tapping it opens its link.
        val comm = JSONObject().put("token", "promo:4").put("title", "Rate us").put("normalText", "Tell us how we do")
            .put("action", "https://app.elrefen.example/rating?triggerEvent=push")
        push("mvno_comm_2", "e-2", comm)
        awaitUntil { shown().isNotEmpty() }
        // put() changes the same JSONObject, so the backend event repeats id "e-2" with a new
        // title; a second notification would show "Rate us again".
        signedIn.backend.pushAppEvent("anna", "mvno_comm_2", "e-2", comm.put("title", "Rate us again"))
        // There is no event to wait for when nothing should happen, so a fixed pause gives the
        // repeated event time to arrive before the single notification is checked.
        Thread.sleep(300)
        val notification = shown().single()
        assertEquals("Rate us", shadowOf(notification).contentTitle)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(DeepLinkingActivity::class.java.name, tap.component?.className)
        val screen = Robolectric.buildActivity(DeepLinkingActivity::class.java, tap).setup().get()
        // The rating link in the tapped notification goes through DeepLinkingActivity, which opens
        // the rating screen.
        assertEquals(AppRatingStarsActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun aMessageSentByPushOpensAtOnceOnScreenAndOtherwiseWaitsBehindItsNotification() {
        // Shadows the class's `push`. For id "w1" the token is "promo:w1" and the URL ends in
        // "/inapp/w1".
        fun push(id: String, uuid: String) = push("push_inapp", uuid, JSONObject().put("url", "https://elrefen.example/inapp/$id")
            .put("token", "promo:$id").put("trackingLabel", "spring").put("title", "Something new").put("message", "Have a look"))
        // A screen in front: the app's foreground callback says so.
        val screen = Robolectric.buildActivity(android.app.Activity::class.java).setup()
        push("w1", "e-1")
        // peek leaves the intent in place; the next line takes it out, which is why the last check
        // expects nothing more.
        awaitUntil { shadowOf(signedIn.app).peekNextStartedActivity() != null }
        val started = shadowOf(signedIn.app).nextStartedActivity
        assertEquals(InAppMessageActivity::class.java.name, started.component?.className)
        // Expected id for token "promo:w1": the id "w1", the token's hashCode, the part before the
        // colon ("promo"), and the tracking label with the token.
        assertEquals(PushInAppMessageId("w1", "promo:w1".hashCode(), "promo", PushInAppTrackingData("spring", "promo:w1")),
            started.getSerializableExtra("in_app_message_id"))

        // Off screen, the message waits for the next start and its notification opens it.
        screen.pause().stop()
        push("g2", "e-2")
        awaitUntil { shown().isNotEmpty() }
        val notification = shown().single()
        assertEquals("Something new", shadowOf(notification).contentTitle)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(DeepLinkingActivity::class.java.name, tap.component?.className)
        // The notification's link is the message URL with isPushInApp=true added.
        assertEquals("https://elrefen.example/inapp/g2?isPushInApp=true", tap.dataString)
        var pending: String? = null
        // await() blocks until the deferred is done, so `pending` is set before the assertion.
        signedIn.graph.inAppMessagesRepositoryProvider.get().getPendingPushInAppMessageId().done { pending = it.id }.await()
        assertEquals("g2", pending)
        // Off screen the message opens no screen by itself; only its notification or the pending
        // id leads to it.
        assertNull(shadowOf(signedIn.app).nextStartedActivity)
    }
}
