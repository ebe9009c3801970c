/*
 * Listens to the dispatcher's SMS event stream in a coroutine on the caller's scope, and sends
 * received messages to one callback and empty events to the timeout callback.
 */
package com.elrefen.messenger.verifyphone.receiver

import com.elrefen.messenger.global.novum.domain.SmsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

open class GetSmsEvents(private val smsDispatcher: SmsDispatcher) {
  open operator fun invoke(
    scope: CoroutineScope,
    onSmsReceived: (SmsEvent.SmsReceivedEvent) -> Unit,
    onSmsTimeout: () -> Unit
  ) {
    scope.launch {
      // With the base dispatcher's shared flow, this collection never finishes by itself and stops
      // only when the scope is cancelled.
      smsDispatcher.smsEvents.collect {
        when (it) {
          is SmsEvent.SmsReceivedEvent -> onSmsReceived(it)
          is SmsEvent.EmptyEvent -> onSmsTimeout()
        }
      }
    }
  }
}
