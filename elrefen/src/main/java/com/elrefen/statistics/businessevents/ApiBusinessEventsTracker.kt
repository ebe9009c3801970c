/*
 * Sends business events and sampled stats through the API client, picking the authenticated or
 * unauthenticated endpoint per method and returning the client's promise unchanged.
 */
package com.elrefen.statistics.businessevents

import com.elrefen.commons.log.Logger
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.statistics.businessevents.storage.BusinessEventsApiClient
import shared.BusinessEventsError

class ApiBusinessEventsTracker(private val businessEventsApiClient: BusinessEventsApiClient, private val deferredFactory: DeferredFactory) :
    BusinessEventsTracker {
    override fun trackAuthenticated(vararg businessEvents: BusinessEvent): Promise<Unit, BusinessEventsError, Unit> {
        return businessEventsApiClient.sendAuthenticatedBusinessEvent(businessEvents.toList())
    }

    override fun trackNonAuthenticated(vararg businessEvents: BusinessEvent): Promise<Unit, BusinessEventsError, Unit> {
        return businessEventsApiClient.sendUnauthenticatedBusinessEvent(businessEvents.toList())
    }

    override fun trackNonAuthenticatedStat(stat: Stat): Promise<Unit, BusinessEventsError, Unit> {
        // A stat is sent with a chance of 1 in sampleRate: with 10, random picks from 1..10 and
        // only a 1 sends it; 1 always sends, and 0 or less never does.
        val shouldTrack = stat.sampleRate > 0 && (1..stat.sampleRate).random() == 1

        return takeIf { shouldTrack }
            ?.run { businessEventsApiClient.sendUnauthenticatedStats(listOf(stat)) }
            ?: run {
                Logger.i(TAG, "Stat discarded due to sample $stat")
                deferredFactory.build<Unit, BusinessEventsError, Unit>().resolve(Unit)
            }
    }

    companion object {
        private val TAG = "ApiBusinessEventsTracker"
    }
}
