/*
 * Fires two analytics events on the injected tracker for each login, the first tagged with the
 * default login type string.
 */
package com.elrefen.messenger.login.model

import com.elrefen.messenger.global.novum.domain.model.StatsContext
import com.elrefen.statistics.analytics.LoginAnalyticsTracker

class SessionLoginTracker(
    @JvmField val loginAnalyticsTracker: LoginAnalyticsTracker
) {
    fun trackLogin(userId: String) {
        with(loginAnalyticsTracker) {
            trackLoginSuccess(StatsContext.LoginType.Default.toString())
            trackLoginOk()
        }
    }
}
