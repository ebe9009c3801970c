package common

import com.elrefen.storage.Constant

/** Preference keys of the push subscription and of its registration with the backend. */
enum class PushConfigKeys : Constant {
    subscriptionRefreshIntervalInMillis,
    lastSuccessfulSubscriptionFlags,
    lastSuccessfulSubscriptionTimestamp,
    REGISTERED_KEY;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}
