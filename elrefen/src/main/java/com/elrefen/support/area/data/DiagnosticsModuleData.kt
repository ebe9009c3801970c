/*
 * Pairs a module type with a URL as a SupportAreaModuleData subtype.
 */
package com.elrefen.support.area.data

data class DiagnosticsModuleData(
    val type: SupportAreaModuleType,
    val url: String
) : SupportAreaModuleData()
