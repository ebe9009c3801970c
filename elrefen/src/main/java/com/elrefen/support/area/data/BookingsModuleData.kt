/*
 * Adds an integer open count to the type and URL; no range check is applied.
 */
package com.elrefen.support.area.data

data class BookingsModuleData(
    val type: SupportAreaModuleType,
    val url: String,
    val openCount: Int
) : SupportAreaModuleData()
