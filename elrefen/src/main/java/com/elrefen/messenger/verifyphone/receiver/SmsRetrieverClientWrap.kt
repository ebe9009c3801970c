/*
 * Starts the SMS Retriever task and forwards its success or failure to plain Kotlin callbacks.
 */
package com.elrefen.messenger.verifyphone.receiver

import com.google.android.gms.auth.api.phone.SmsRetrieverClient

/** Wraps the GMS SmsRetriever client tasks. */
open class SmsRetrieverClientWrap(private val smsRetrieverClient: SmsRetrieverClient) {
  open fun startSmsRetriever(onSuccess: () -> Unit, onFailure: (Exception) -> Unit) =
    with(smsRetrieverClient.startSmsRetriever()) {
      addOnSuccessListener { onSuccess() }
      addOnFailureListener(onFailure)
      // Makes the function return Unit instead of the Task.
      Unit
    }
}
