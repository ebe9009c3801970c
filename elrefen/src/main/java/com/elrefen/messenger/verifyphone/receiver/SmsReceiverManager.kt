/*
 * Starts the Play services SMS Retriever and, once it starts, registers one shared SmsReceiver for
 * the retrieved-SMS broadcast. Registration state is guarded by this object's monitor, so the
 * async success callback and unregister do not interleave.
 */
package com.elrefen.messenger.verifyphone.receiver

import android.content.Context
import android.content.IntentFilter
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.elrefen.commons.log.Logger
import com.elrefen.messenger.util.BuildConfigWrapper

open class SmsReceiverManager(
  private val context: Context,
  private val smsRetrieverProvider: SmsRetrieverProvider,
  private val buildConfigWrapper: BuildConfigWrapper
) {
  /**
   * A single lazy instance means unregister removes the same receiver that register added.
   */
  private val smsReceiver: Lazy<SmsReceiver> = lazy { SmsReceiver() }
  private var registered = false

  @Synchronized
  open fun register() {
    if (!registered)
      smsRetrieverProvider.get().startSmsRetriever({
        // The success callback runs later, so it locks the same monitor as the synchronized
        // methods. Inside the lambda, this is the manager.
        synchronized(this) {
          registered = true
          val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
          // Only senders holding the SMS Retriever send permission can deliver this broadcast.
          context.registerReceiver(smsReceiver.value, intentFilter, SmsRetriever.SEND_PERMISSION, null)
          if (buildConfigWrapper.isDebugEnabled)
            // Debug builds also accept a custom action without a permission, which lets test tools
            // inject messages.
            context.registerReceiver(smsReceiver.value, IntentFilter(UI_INTENT_FILTER_ACTION_SMS_RECEIVED))
          Logger.d("SmsReceiverManager", "SmsRetriever has been started!")
        }
      }) { e -> Logger.e("SmsReceiverManager", "Failed to start SmsRetriever", e) }
  }

  @Synchronized
  open fun unregister() {
    if (registered) {
      // One call removes every filter this receiver was registered with, including the debug one.
      context.unregisterReceiver(smsReceiver.value)
      registered = false
    }
  }

  companion object {
    /* Extra action accepted by the receiver in debug builds only. */
    const val UI_INTENT_FILTER_ACTION_SMS_RECEIVED =
      "com.elrefen.messenger.test.SMS_RECEIVED"
  }
}
