/*
 * Value holding the one setting the repository persists.
 */
package com.elrefen.statistics.config.data

data class DevelopmentStatisticsConfig(val enabled: Boolean)
