/*
 * Pairs the no-connectivity check whose feedback was last shown with that time.
 */
package com.elrefen.connectivitydiagnostics.data

import com.elrefen.connectivitydiagnostics.domain.NoConnectivityCheck

data class NoConnectivityFeedbackShownData(
    val check: NoConnectivityCheck,
    val lastTime: Long,
)
