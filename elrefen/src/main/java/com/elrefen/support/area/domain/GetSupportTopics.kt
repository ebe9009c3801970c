/*
 * Searches support topics for a query and exposes the outcome as a new promise. An empty result
 * becomes a not-found rejection carrying the query, and a non-empty list is mapped to domain
 * topics. Repository failures are forwarded as they are.
 */
package com.elrefen.support.area.domain

import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.done
import com.elrefen.deferred.fail
import com.elrefen.support.area.data.SupportAreaError
import com.elrefen.support.area.data.SupportAreaRepository
import com.elrefen.support.area.data.SupportTopicData

open class GetSupportTopics constructor(
        private val repository: SupportAreaRepository,
        private val deferredFactory: DeferredFactory
) {
    open operator fun invoke(query: String): Promise<List<SupportTopic>, SupportAreaError, Unit> {
        val deferred =
                deferredFactory.build<List<SupportTopic>, SupportAreaError, Unit>()

        // Success is handled on the computation executor, where the mapping runs; failures are
        // forwarded immediately.
        repository.getSupportTopics(query)
                .done(PromiseScheduler.Executor.Computation) { topics ->
                    if (topics.isEmpty()) deferred.reject(SupportAreaError.TopicNotFoundError(query))
                    else deferred.resolve(topics.map(SupportTopicData::toSupportTopic))
                }
                .fail(PromiseScheduler.Executor.Immediate) { error -> deferred.reject(error) }

        // The deferred is returned as is and settles only from the callbacks above.
        return deferred
    }
}
