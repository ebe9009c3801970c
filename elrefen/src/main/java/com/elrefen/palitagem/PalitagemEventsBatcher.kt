package com.elrefen.palitagem

import com.elrefen.palitagem.domain.GetPalitagemEventsBatchSize
import com.elrefen.palitagem.domain.TrackPalitagemEvents

/**
 * Collects events and sends them in batches of the configured size; pending events can also be
 * sent at once, or handed off without waiting when the app goes away.
 */
class PalitagemEventsBatcher(
    private val getPalitagemEventsBatchSize: GetPalitagemEventsBatchSize,
    private val trackPalitagemEvents: TrackPalitagemEvents
) {
    private val pending = mutableListOf<PalitagemAnalyticsEvent>()

    suspend fun batchEvent(event: PalitagemAnalyticsEvent) {
        val batch = synchronized(pending) {
            pending += event
            if (pending.size >= getPalitagemEventsBatchSize()) takePending() else emptyList()
        }
        if (batch.isNotEmpty()) trackPalitagemEvents(batch)
    }

    suspend fun forceSendingBatch() {
        val batch = synchronized(pending) { takePending() }
        if (batch.isNotEmpty()) trackPalitagemEvents(batch)
    }

    fun fireAndForgetBatch() {
        val batch = synchronized(pending) { takePending() }
        if (batch.isNotEmpty()) trackPalitagemEvents.fireAndForget(batch)
    }

    private fun takePending(): List<PalitagemAnalyticsEvent> = pending.toList().also { pending.clear() }
}
