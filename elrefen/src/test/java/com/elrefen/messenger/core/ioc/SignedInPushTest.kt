package com.elrefen.messenger.core.ioc

import android.content.Context
import com.elrefen.base.awaitUntil
import com.elrefen.messenger.notifications.fcm.FcmIntentService
import com.elrefen.messenger.MessengerApplication
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.elrefen.PushEndpoints

/** The push subscription of a signed-in user: renewed as the app comes to the foreground, and for the device's new push token. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = SignedInPushTest.ConsentedToFirebase::class,
    shadows = [DevicePushServices.PlayServices::class, DevicePushServices.Messaging::class])
class SignedInPushTest {
    init {
        DevicePushServices.token = "fcm-1"
    }

    private val backend = stubs.elrefen.Backend().start()
    private val push = PushEndpoints().register(backend)
    private val signedIn = SignedInApp(backend = backend)

    @After
    fun close() = signedIn.close()

    @Test
    fun comingToTheForegroundRenewsTheSubscriptionAndANewTokenSubscribesTheSignedInUser() {
        // The app came to the foreground as it was signed in (SignedInApp): the device's token is subscribed.
        awaitUntil { push.calls.isNotEmpty() }
        assertEquals(listOf("subscribe fcm-1"), push.calls)
        DevicePushServices.token = "fcm-3"
        Robolectric.buildService(FcmIntentService::class.java).create().get().onNewToken("fcm-3")
        awaitUntil { push.calls.size > 1 }
        assertEquals("anna", push.subscriptions.getValue("fcm-3").account)
        assertEquals(listOf("subscribe fcm-1", "subscribe fcm-3"), push.calls)
    }

    /** The app started after the user consented to Firebase on an earlier start (the consent SDK keeps the answer). */
    open class ConsentedToFirebase : MessengerApplication() {
        override fun onCreate() {
            getSharedPreferences("usercentrics_USERCENTRICS_SETTINGS_ID", Context.MODE_PRIVATE).edit()
                .putString("consents", JSONObject().put("xm0RtnOfjRAmNq", true).toString()).commit()
            super.onCreate()
        }
    }
}
