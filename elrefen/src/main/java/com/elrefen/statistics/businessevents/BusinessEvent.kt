/*
 * One event's name, version and payload, as trackers send it.
 */
package com.elrefen.statistics.businessevents

data class BusinessEvent(val name: String, val version: Int, val data: Map<String, Any>)
