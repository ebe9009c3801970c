/*
 * Holds the interval between push subscription refreshes, in milliseconds. Equality and hash code
 * depend only on that interval, so two configs with the same value compare equal.
 */
package com.elrefen.messenger.notifications.domain

class PushConfig(
    private val _subscriptionRefreshIntervalInMillis: Long
) {
    val subscriptionRefreshIntervalInMillis: Long
        get() = _subscriptionRefreshIntervalInMillis

    override fun toString(): String =
        "PushConfig(subscriptionRefreshIntervalInMillis=$_subscriptionRefreshIntervalInMillis)"

    override fun hashCode(): Int {
        return _subscriptionRefreshIntervalInMillis.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushConfig) return false
        return _subscriptionRefreshIntervalInMillis == other._subscriptionRefreshIntervalInMillis
    }

    companion object {
        // 24 hours
        val default = PushConfig(86400000)
    }

}
