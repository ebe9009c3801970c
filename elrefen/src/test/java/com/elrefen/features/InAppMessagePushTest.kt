package com.elrefen.features

import com.elrefen.apiclient.core.highway.capabilities.AppEvents
import com.elrefen.base.await
import com.elrefen.base.awaitUntil
import com.elrefen.deferred.Promise
import com.elrefen.econsent.SignedInApi
import com.elrefen.inappmessages.InAppMessagesTypeAdapterRegister_Factory
import com.elrefen.inappmessages.domain.model.PushInAppMessageId
import com.elrefen.inappmessages.push.PushInAppTrackingData
import com.elrefen.inappmessages.view.InAppMessageActivity
import com.elrefen.messenger.appevent.AppEventsTypeAdapterRegister_Factory
import com.elrefen.messenger.deeplinking.ui.DeepLinkingActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An in-app message that a push sends, through the app events' push handler (which comes into the
 * app graph with the push part): on screen it opens at once, off screen it waits behind its
 * notification for the next start.
 */
@RunWith(RobolectricTestRunner::class)
class InAppMessagePushTest {
    private lateinit var appEvents: AppEvents
    private val api = SignedInApi(JSONObject(), extra = { socket -> listOf(AppEvents({ "test" }, { listOf("push_inapp") }, json, socket, credentials).also { appEvents = it }) }) {
        InAppMessagesTypeAdapterRegister_Factory.newInstance().register(it)
        AppEventsTypeAdapterRegister_Factory.newInstance().register(it)
    }

    @After
    fun close() = api.close()

    /** What the promise resolves with, or null when it fails. */
    private fun <D> Promise<D, *, *>.value(): D? {
        var value: D? = null
        done { value = it }.await()
        return value
    }

    @Test
    fun aMessageSentByPushOpensAtOnceOnScreenAndOtherwiseWaitsBehindItsNotification() {
        val messages = inAppMessages(api)
        var foreground = true
        val graph = AppEventsGraph(api, appEvents, messages) { foreground }
        graph.dispatcher.start()
        val app = api.base.app
        fun push(id: String, uuid: String) = graph.push("push_inapp", uuid, JSONObject().put("url", "https://elrefen.example/inapp/$id")
            .put("token", "promo:$id").put("trackingLabel", "spring").put("title", "Something new").put("message", "Have a look"))

        push("w1", "e-1")
        awaitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(InAppMessageActivity::class.java.name, started.component?.className)
        assertEquals(PushInAppMessageId("w1", "promo:w1".hashCode(), "promo", PushInAppTrackingData("spring", "promo:w1")),
            started.getSerializableExtra("in_app_message_id"))

        // Off screen, the message waits for the next start and its notification opens it.
        foreground = false
        push("g2", "e-2")
        awaitUntil { shadowOf(graph.notificationManager).activeNotifications.isNotEmpty() }
        val notification = shadowOf(graph.notificationManager).activeNotifications.single().notification
        assertEquals("Something new", shadowOf(notification).contentTitle)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(DeepLinkingActivity::class.java.name, tap.component?.className)
        assertEquals("https://elrefen.example/inapp/g2?isPushInApp=true", tap.dataString)
        assertEquals("g2", messages.getPendingPushInAppMessageId().value()?.id)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
