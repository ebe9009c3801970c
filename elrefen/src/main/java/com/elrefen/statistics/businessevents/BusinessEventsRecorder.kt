package com.elrefen.statistics.businessevents

/**
 * Keeps, in memory, the business events a build without statistics tracking would have sent.
 */
class BusinessEventsRecorder {
    private val recorded = mutableListOf<Pair<BusinessEvent, Boolean>>()

    @Synchronized
    fun recordEvent(businessEvent: BusinessEvent, authenticated: Boolean) {
        recorded += businessEvent to authenticated
    }

    @get:Synchronized
    val events: List<Pair<BusinessEvent, Boolean>>
        get() = recorded.toList()
}
