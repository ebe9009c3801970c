/*
 * One service entry, with a parsed type and a url that may be null.
 */
package com.elrefen.support.area.domain

data class SupportService(val title: String,
                          val type: SupportServiceType,
                          val url: String?,
                          val statisticsParams: SupportServiceStatisticsParams)
