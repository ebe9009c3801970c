/*
 * A support area module that pairs its module type with one non-null url.
 */
package com.elrefen.support.area.data

data class TicketsModuleData(
    val type: SupportAreaModuleType,
    val url: String
) : SupportAreaModuleData()
