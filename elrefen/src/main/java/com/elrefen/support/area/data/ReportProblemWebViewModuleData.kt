/*
 * Stores the module type and its URL as one immutable data class value.
 */
package com.elrefen.support.area.data

data class ReportProblemWebViewModuleData(
    val type: SupportAreaModuleType,
    val url: String
) : SupportAreaModuleData()
