/*
 * Stands in for the API tracker without sending anything: each event is recorded with its
 * authentication flag and logged, and every method returns an already resolved promise.
 */
package com.elrefen.statistics.businessevents

import com.elrefen.commons.log.Logger
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import shared.BusinessEventsError

class FakeBusinessEventsTracker(
    private val deferredFactory: DeferredFactory,
    private val businessEventsRecorder: BusinessEventsRecorder
) : BusinessEventsTracker {

    override fun trackAuthenticated(vararg businessEvents: BusinessEvent): Promise<Unit, BusinessEventsError, Unit> {
        // Each vararg event is recorded on its own and in order, so three events give three
        // records and an empty call gives none.
        businessEvents.forEach { businessEvent ->
            businessEventsRecorder.recordEvent(businessEvent, authenticated = true)
            Logger.i(TAG, "Authenticated event $businessEvent")
        }

        // Returned already resolved, so callers never see a failure from this tracker.
        return deferredFactory.build<Unit, BusinessEventsError, Unit>().resolve(Unit)
    }

    override fun trackNonAuthenticated(vararg businessEvents: BusinessEvent): Promise<Unit, BusinessEventsError, Unit> {
        businessEvents.forEach { businessEvent ->
            businessEventsRecorder.recordEvent(businessEvent, authenticated = false)
            Logger.i(TAG, "Non authenticated event $businessEvent")
        }

        return deferredFactory.build<Unit, BusinessEventsError, Unit>().resolve(Unit)
    }

    override fun trackNonAuthenticatedStat(stat: Stat): Promise<Unit, BusinessEventsError, Unit> {
        // Stats are only logged and are never passed to the recorder.
        Logger.i(TAG, "Non authenticated stat $stat")

        return deferredFactory.build<Unit, BusinessEventsError, Unit>().resolve(Unit)
    }

    private companion object {
        const val TAG = "FakeBusinessEventsTracker"
    }
}
