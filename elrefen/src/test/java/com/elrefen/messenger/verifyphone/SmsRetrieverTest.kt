/*
 * Checks that SMS broadcasts from the SMS retriever reach an open login's subscriber through
 * SmsDispatcher, and that a timeout status is reported separately. The dispatcher and the
 * subscription run on Dispatchers.Unconfined, so each delivery happens inside the call that makes
 * it and the assertions can follow at once.
 */
package com.elrefen.messenger.verifyphone

import android.os.Bundle
import com.elrefen.ioc.getAppInjectionComponent
import com.elrefen.messenger.core.ioc.ApplicationInjectionComponent
import com.elrefen.messenger.verifyphone.receiver.GetSmsEvents
import com.elrefen.messenger.verifyphone.receiver.OnSmsReceived
import com.elrefen.messenger.verifyphone.receiver.SmsDispatcher
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.lordalin.platform.commons.coroutine.CancellableScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The SMS the retriever hands the app reaches the login's code check, while a login is open. */
@RunWith(RobolectricTestRunner::class)
class SmsRetrieverTest {

    /**
     * Builds the extras the retriever puts on its broadcast; the message text is added only when
     * one is given, as a timeout carries none.
     */
    private fun retrieved(status: Int, message: String? = null) = Bundle().apply {
        putParcelable(SmsRetriever.EXTRA_STATUS, Status(status))
        message?.let { putString(SmsRetriever.EXTRA_SMS_MESSAGE, it) }
    }

    @Test
    fun theRetrievedSmsReachesAnOpenLoginAndItsTimeoutIsTold() {
        // The login session comes from the application's graph, as the app obtains it.
        val graph = RuntimeEnvironment.getApplication().getAppInjectionComponent() as ApplicationInjectionComponent
        val session = graph.getLoginSession()
        val dispatcher = SmsDispatcher(session, CancellableScope(Dispatchers.Unconfined))
        val received = mutableListOf<String>()
        var timeouts = 0
        val login = CoroutineScope(Dispatchers.Unconfined)
        // Subscribes in the login scope: bodies go to received and timeouts are counted.
        GetSmsEvents(dispatcher)(login, { received += it.body }, { timeouts++ })
        val onSmsReceived = OnSmsReceived(dispatcher)

        // No login is open: the message is dropped.
        onSmsReceived(SmsRetriever.SMS_RETRIEVED_ACTION, retrieved(CommonStatusCodes.SUCCESS, "Your code: 123456"))
        // No login is open, so the message is dropped.
        assertEquals(emptyList<String>(), received)

        // The test treats get() as opening a login.
        session.get()
        onSmsReceived(SmsRetriever.SMS_RETRIEVED_ACTION, retrieved(CommonStatusCodes.SUCCESS, "Your code: 654321"))
        // A broadcast with any other action is ignored even with a success status, so only the
        // first body arrives.
        onSmsReceived("android.intent.action.OTHER", retrieved(CommonStatusCodes.SUCCESS, "Your code: 111111"))
        assertEquals(listOf("Your code: 654321"), received)

        // A TIMEOUT status with no message counts as a timeout, not as a received SMS.
        onSmsReceived(SmsRetriever.SMS_RETRIEVED_ACTION, retrieved(CommonStatusCodes.TIMEOUT))
        assertEquals(1, timeouts)
        // The session is destroyed and the subscription's scope cancelled, so nothing outlives the
        // test.
        session.destroy()
        login.cancel()
    }
}
