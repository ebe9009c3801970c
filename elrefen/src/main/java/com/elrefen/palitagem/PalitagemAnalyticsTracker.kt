/*
 * Forwards events to the batcher only when shouldTrackPaligemEvents allows it. trackEvent and
 * trackPendingEvents run the check and the batcher call inside applicationScope.launch, so they
 * return at once. fireAndForgetTrackPendingEvents does both synchronously on the calling thread.
 */
package com.elrefen.palitagem

import com.lordalin.platform.commons.coroutine.CancellableScope
import com.elrefen.palitagem.domain.ShouldTrackPaligemEvents

import kotlinx.coroutines.launch

internal class PalitagemAnalyticsTracker(
    private val shouldTrackPaligemEvents: ShouldTrackPaligemEvents,
    private val applicationScope: CancellableScope,
    private val eventsBatcher: PalitagemEventsBatcher,
) {

    fun trackEvent(event: PalitagemAnalyticsEvent) {
        // The tracking check is made when the coroutine runs, not when trackEvent is called.
        applicationScope.launch {
            if (shouldTrackPaligemEvents()) {
                eventsBatcher.batchEvent(event)
            }
        }
    }

    fun fireAndForgetTrackPendingEvents() {
        if (shouldTrackPaligemEvents()) {
            eventsBatcher.fireAndForgetBatch()
        }
    }

    fun trackPendingEvents() {
        applicationScope.launch {
            if (shouldTrackPaligemEvents()) {
                eventsBatcher.forceSendingBatch()
            }
        }
    }

}
