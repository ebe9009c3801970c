package com.elrefen.messenger.verifyphone.receiver

import android.content.Context
import com.google.android.gms.auth.api.phone.SmsRetriever

/** Gives the SMS retriever of Play services, which hands the next verification SMS to the app. */
open class SmsRetrieverProvider(private val context: Context) {
    open fun get(): SmsRetrieverClientWrap = SmsRetrieverClientWrap(SmsRetriever.getClient(context))
}
