/*
 * A support area module with its module type and a non-null url, the same fields as
 * TicketsModuleData.
 */
package com.elrefen.support.area.data

data class WhatsappModuleData(
    val type: SupportAreaModuleType,
    val url: String
) : SupportAreaModuleData()
