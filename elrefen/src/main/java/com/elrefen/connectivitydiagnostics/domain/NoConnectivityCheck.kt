package com.elrefen.connectivitydiagnostics.domain

/** The checks run when the device has no connection, by the names the session config enables them. */
enum class NoConnectivityCheck {
    AIRPLANE_MODE, SIM_ABSENT, MOBILE_DATA_DISABLED, ROAMING_DATA_DISABLED, APN_ISSUE, APN_ISSUE_LITE
}

/** The checks run when the device is connected, by the names the session config enables them. */
enum class SlowConnectivityCheck {
    SIM_IN_SLOT_2
}
