/*
 * Switches analytics on or off to follow the Firebase-enabled setting. Invoking launches one
 * coroutine on the application scope that collects the setting as a stream of booleans; true
 * starts the tracker and then the user-properties updater, false stops them in the same order.
 */
package com.elrefen.statistics.analytics.domain

import com.lordalin.platform.commons.coroutine.CancellableScope
import com.elrefen.core.firebase.IsFirebaseEnabled
import com.elrefen.core.firebase.toBoolean
import com.elrefen.statistics.analytics.AnalyticsTracker
import com.elrefen.statistics.analytics.AnalyticsUserPropertiesUpdater
import kotlinx.coroutines.launch

class InitAnalytics(
  private val analyticsTracker: AnalyticsTracker,
  private val analyticsUserPropertiesUpdater: AnalyticsUserPropertiesUpdater,
  private val applicationCoroutineScope: CancellableScope,
  private val isFirebaseEnabled: IsFirebaseEnabled
) {
  operator fun invoke() {
    applicationCoroutineScope.launch {
      // Each emitted value triggers its pair of calls, even when it repeats the previous one, and
      // a later emission switches analytics again.
      isFirebaseEnabled().toBoolean().collect { enabled ->
        if (enabled) initDueConsentGranted() else stopDueConsentDenied()
      }
    }
  }

  private fun initDueConsentGranted() {
    analyticsTracker.initDueConsentGranted()
    analyticsUserPropertiesUpdater.initialize()
  }

  private fun stopDueConsentDenied() {
    analyticsTracker.stopDueConsentDenied()
    analyticsUserPropertiesUpdater.stop()
  }
}
