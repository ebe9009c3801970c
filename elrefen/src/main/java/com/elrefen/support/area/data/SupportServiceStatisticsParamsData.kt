/*
 * Carries two nullable statistics values, content category and content group, used by
 * SupportServiceData.
 */
package com.elrefen.support.area.data

data class SupportServiceStatisticsParamsData(
    val contentCategory: String?,
    val contentGroup: String?
)
