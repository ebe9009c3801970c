package com.elrefen.messenger.core.ioc

import android.content.Context
import com.elrefen.base.awaitUntil
import com.elrefen.messenger.notifications.fcm.FcmIntentService
import com.usercentrics.sdk.Usercentrics
import com.usercentrics.sdk.UsercentricsOptions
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

/** The device's new push token, told to the app's push service while a user is signed in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [DevicePushServices.PlayServices::class, DevicePushServices.Messaging::class])
class SignedInPushTest {
    private val signedIn = SignedInApp()
    private val push = PushEndpoints().register(signedIn.backend)

    init {
        // The user consented to Firebase on an earlier start (the consent SDK keeps the answer).
        signedIn.app.getSharedPreferences("usercentrics_USERCENTRICS_SETTINGS_ID", Context.MODE_PRIVATE).edit()
            .putString("consents", JSONObject().put("xm0RtnOfjRAmNq", true).toString()).commit()
        Usercentrics.initialize(signedIn.app, UsercentricsOptions("USERCENTRICS_SETTINGS_ID"))
        signedIn.graph.pushGraphProvider.get().initFirebase.invoke()
    }

    @After
    fun close() = signedIn.close()

    @Test
    fun aNewTokenSubscribesTheSignedInUser() {
        signedIn.awaitConnected()
        DevicePushServices.token = "fcm-3"
        Robolectric.buildService(FcmIntentService::class.java).create().get().onNewToken("fcm-3")
        awaitUntil { push.calls.isNotEmpty() }
        assertEquals("anna", push.subscriptions.getValue("fcm-3").account)
        assertEquals(listOf("subscribe fcm-3"), push.calls)
    }
}
