/*
 * Closed set of development measurements: a named time as a Long, or a named counter with optional
 * label and value.
 */
package com.elrefen.statistics.analytics.domain

sealed class PerformanceEvent {

    data class DevelopmentTimerEvent(
            val name: String,
            val time: Long,
            val label: String?
    ) : PerformanceEvent()

    data class DevelopmentCounterEvent(
            val name: String,
            val label: String? = null,
            val value: Int? = null
    ) : PerformanceEvent()

    companion object

}
