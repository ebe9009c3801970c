package shared

/** The failure of a statistics config read or write. */
object PromiseFailure

/** The failure of a business events request. */
object BusinessEventsError
