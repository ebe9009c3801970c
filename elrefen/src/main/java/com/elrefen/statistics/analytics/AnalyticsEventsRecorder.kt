package com.elrefen.statistics.analytics

/**
 * Keeps, in memory, the events a build without statistics tracking would have sent.
 */
class AnalyticsEventsRecorder {
    private val recorded = mutableListOf<Pair<String, Map<String, Any?>>>()

    @Synchronized
    fun recordEvent(name: String, properties: Map<String, Any?>) {
        recorded += name to properties
    }

    @get:Synchronized
    val events: List<Pair<String, Map<String, Any?>>>
        get() = recorded.toList()
}
