package com.elrefen.support.area.data

/** Model class representing a support service (title, type, url, statistics params) */
data class SupportServiceData(
    val title: String,
    val type: String,
    val url: String?,
    val statisticsParams: SupportServiceStatisticsParamsData
)
