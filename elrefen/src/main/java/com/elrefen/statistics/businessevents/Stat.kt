/*
 * Metric sample; ApiBusinessEventsTracker sends it about once per sampleRate calls.
 */
package com.elrefen.statistics.businessevents

data class Stat(val type: StatType, val name: String, val value: Any, val sampleRate: Int)
