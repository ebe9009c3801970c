/*
 * Reads and writes the development statistics config through key-value storage and exposes it as a
 * collection of configs wrapped in promises. Both methods are synchronized on the instance and map
 * storage results on the immediate executor.
 */
package com.elrefen.statistics.config.data

import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.filter
import com.elrefen.deferred.reject
import shared.PromiseFailure
import OKL.StorageKeys5

// The configuration is persisted as a single boolean flag.
class DevelopmentStatisticsConfigRepository(
		private val keyValueStorage: KeyValueStorage,
		private val deferredFactory: DeferredFactory) {
	/**
	 * Always yields a one-element list built from the stored flag, with false passed as the
	 * default. Storage failures become PromiseFailure, and progress is dropped.
	 */
	@Synchronized fun get(): Promise<Collection<DevelopmentStatisticsConfig>, PromiseFailure, Unit> =
			keyValueStorage.getPromiseBoolean(StorageKeys5.developmentStatisticsEnabled, false)
			.filter(
					PromiseScheduler.Executor.Immediate,
					done = { listOf(DevelopmentStatisticsConfig(it)) },
					fail = { PromiseFailure },
					progress = { })

	@Synchronized fun put(elements: Collection<DevelopmentStatisticsConfig>): Promise<Unit, PromiseFailure, Unit> =
			if (elements.isEmpty())
				/**
				 * An empty collection is rejected without touching storage. Otherwise only the
				 * first element is written, and the rest are ignored.
				 */
				deferredFactory.reject(PromiseFailure)
			else
				keyValueStorage.putBooleanPromise(StorageKeys5.developmentStatisticsEnabled, elements.firstOrNull()?.enabled ?: false)
						.filter(
								PromiseScheduler.Executor.Immediate,
								done = { },
								fail = { PromiseFailure },
								progress = { })

	companion object
}
