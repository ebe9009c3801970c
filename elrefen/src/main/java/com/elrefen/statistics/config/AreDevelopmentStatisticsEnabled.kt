/*
 * Reduces the stored development statistics config to a single enabled flag by mapping the
 * repository's promise with the immediate executor.
 */
package com.elrefen.statistics.config

import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.filter
import com.elrefen.statistics.config.data.DevelopmentStatisticsConfigRepository
import shared.PromiseFailure

open class AreDevelopmentStatisticsEnabled(
		private val developmentStatisticsConfigRepository: DevelopmentStatisticsConfigRepository) {
	/**
	 * An empty collection yields false.
	 */
	open operator fun invoke(): Promise<Boolean, PromiseFailure, Unit> =
			developmentStatisticsConfigRepository.get().filter(PromiseScheduler.Executor.Immediate, done = { it.firstOrNull()?.enabled ?: false })
}
