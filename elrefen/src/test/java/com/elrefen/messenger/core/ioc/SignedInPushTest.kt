package com.elrefen.messenger.core.ioc

import com.elrefen.base.awaitUntil
import com.lordalin.platform.usercentrics.UserCentrics
import com.lordalin.platform.usercentrics.domain.UserCentricsConsents
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.elrefen.messenger.notifications.fcm.FcmIntentService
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
        consentToFirebase()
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

/**
 * The user consents to Firebase, and the app keeps the answer as it keeps the consent screen's, once
 * its start has stored what the consent SDK held.
 */
internal fun consentToFirebase() = runBlocking {
    val firebase = "xm0RtnOfjRAmNq"
    awaitUntil { runBlocking { UserCentrics.d.repository.getConsents().first().consents.containsKey(firebase) } }
    UserCentrics.d.repository.saveConsents(UserCentricsConsents(mapOf(firebase to true)))
}
