/*
 * A broadcast receiver that gets its dependencies through the app's injection component and passes
 * each intent's action and extras to the injected handler.
 */
package com.elrefen.messenger.verifyphone.receiver

import OKL.AppInjectionComponent
import android.content.Context
import android.content.Intent
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCBroadcastReceiver

class SmsReceiver : IoCBroadcastReceiver() {
  interface SmsReceiverInjector : Injector<SmsReceiver>

  /** The app graph's getter of this receiver's injector. */
  interface SmsReceiverComponentProvider {
    val smsReceiverComponent: SmsReceiverInjector
  }

  lateinit var onSmsReceived: OnSmsReceived

  /**
   * Throws ClassCastException if the app component does not implement
   * SmsReceiverComponentProvider.
   */
  override fun buildInjectionComponent(applicationComponent: AppInjectionComponent):
    Injector<SmsReceiver> = (applicationComponent as SmsReceiverComponentProvider).smsReceiverComponent

  override fun onReceive(context: Context, intent: Intent) {
    // Runs before onSmsReceived is read, and the lateinit field must be set by then or the read
    // throws.
    super.onReceive(context, intent)
    // Action and extras may be null and are passed through unchanged.
    onSmsReceived.invoke(intent.action, intent.extras)
  }
}
