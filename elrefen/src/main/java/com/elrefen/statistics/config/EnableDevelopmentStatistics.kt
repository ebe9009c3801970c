package com.elrefen.statistics.config

import com.elrefen.statistics.config.data.DevelopmentStatisticsConfig
import com.elrefen.statistics.config.data.DevelopmentStatisticsConfigRepository

/** Stores whether the session info switched the development statistics on. */
open class EnableDevelopmentStatistics(private val repository: DevelopmentStatisticsConfigRepository) {
    open operator fun invoke(enabled: Boolean) = repository.put(listOf(DevelopmentStatisticsConfig(enabled)))
}
