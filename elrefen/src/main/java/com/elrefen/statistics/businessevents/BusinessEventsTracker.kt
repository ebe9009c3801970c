/*
 * Contract for sending business events with or without authentication, and sampled stats; each
 * call returns a promise of the send result.
 */
package com.elrefen.statistics.businessevents

import com.elrefen.deferred.Promise
import shared.BusinessEventsError

interface BusinessEventsTracker {
  fun trackAuthenticated(vararg businessEvents: BusinessEvent): Promise<Unit, BusinessEventsError, Unit>
  fun trackNonAuthenticated(vararg businessEvents: BusinessEvent): Promise<Unit, BusinessEventsError, Unit>
  fun trackNonAuthenticatedStat(stat: Stat): Promise<Unit, BusinessEventsError, Unit>
}
