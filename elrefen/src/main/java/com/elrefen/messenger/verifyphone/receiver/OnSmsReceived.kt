package com.elrefen.messenger.verifyphone.receiver

import android.os.Bundle
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/** Takes what the SMS retriever delivered (its action and extras) to the login: the message, or that it timed out. */
open class OnSmsReceived(private val smsDispatcher: SmsDispatcher) {
    open operator fun invoke(action: String?, extras: Bundle?) {
        if (action != SmsRetriever.SMS_RETRIEVED_ACTION && action != SmsReceiverManager.UI_INTENT_FILTER_ACTION_SMS_RECEIVED) return
        @Suppress("DEPRECATION")
        when ((extras?.get(SmsRetriever.EXTRA_STATUS) as? Status)?.statusCode ?: CommonStatusCodes.SUCCESS) {
            CommonStatusCodes.SUCCESS -> extras?.getString(SmsRetriever.EXTRA_SMS_MESSAGE)?.let { smsDispatcher.dispatchMessage(it) }
            CommonStatusCodes.TIMEOUT -> smsDispatcher.dispatchTimeout()
        }
    }
}
