package OKL

/** The backend's answer to a push subscription: the event types it subscribed. */
data class PushSubscriptionsResult(val eventTypes: List<String>? = null)
