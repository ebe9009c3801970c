/*
 * Two nullable statistics values copied from each service item.
 */
package com.elrefen.support.area.domain

data class SupportServiceStatisticsParams(val contentCategory: String?,
                                          val contentGroup: String?)
