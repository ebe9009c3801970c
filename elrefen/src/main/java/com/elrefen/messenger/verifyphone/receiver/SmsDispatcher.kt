/*
 * Turns retrieved SMS bodies and retriever timeouts into SmsEvent values and emits them on one
 * shared flow. Each emit runs in its own coroutine on the injected scope, so callers never
 * suspend.
 */
package com.elrefen.messenger.verifyphone.receiver

import com.lordalin.platform.commons.coroutine.CancellableScope
import com.elrefen.commons.log.Logger
import com.elrefen.messenger.global.novum.domain.SmsEvent
import com.elrefen.messenger.global.novum.ioc.LoginSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

open class SmsDispatcher(
  private val loginSession: LoginSession,
  private val scope: CancellableScope
) {
  /**
   * With no replay or buffer, events emitted while nobody is collecting are lost, and emit
   * suspends until current collectors take the event.
   */
  private val events: MutableSharedFlow<SmsEvent> = MutableSharedFlow()

  open val smsEvents: Flow<SmsEvent>
    get() = events

  open fun dispatchMessage(body: String) {
    // Message bodies are dropped while the login session is inactive, but timeouts are always
    // emitted.
    scope.launch { if (loginSession.isActive()) events.emit(SmsEvent.SmsReceivedEvent(body)) }
  }

  open fun dispatchTimeout() {
    scope.launch {
      Logger.e("SmsDispatcher", "SMS Retriever timed-out.")
      events.emit(SmsEvent.EmptyEvent)
    }
  }

  companion object
}
