/*
 * Deduplicates analytics events for received and blocked comm tokens and formats the label sent
 * when a comm is opened. Both token sets are guarded by this object's monitor, so each
 * check-and-add call is atomic across threads. The clear methods reset the matching set, so a
 * token can be tracked again afterwards.
 */
package com.elrefen.messenger.mvno.usecase

import com.elrefen.messenger.mvno.domain.model.MvnoCommTrackingData
import com.elrefen.statistics.analytics.MvnoCommAnalyticsTracker

internal class MvnoCommTrackingBusinessLogic(
    private val analyticsTracker: MvnoCommAnalyticsTracker
) {
    private val receivedTokens: MutableSet<String> = mutableSetOf()
    private val blockedTokens: MutableSet<String> = mutableSetOf()

    @get:Synchronized
    private val alreadyReceivedTokens: Set<String>
        get() = receivedTokens

    @get:Synchronized
    private val alreadyBlockedTokens: Set<String>
        get() = blockedTokens

    @Synchronized
    fun clearAlreadyReceivedTokens() {
        receivedTokens.clear()
    }

    @Synchronized
    fun clearAlreadyBlockedTokens() {
        blockedTokens.clear()
    }

    @Synchronized
    fun shouldTrackThisReceivedToken(token: String): Boolean {
        val notAlreadyTracked = !alreadyReceivedTokens.contains(token)
        receivedTokens.add(token)
        return notAlreadyTracked
    }

    @Synchronized
    fun shouldTrackThisBlockedToken(token: String): Boolean {
        val notAlreadyTracked = !alreadyBlockedTokens.contains(token)
        blockedTokens.add(token)
        return notAlreadyTracked
    }

    fun trackUserHasOpenedTheNotificationInAnalytics(mvnoCommTrackingData: MvnoCommTrackingData) {
        when (mvnoCommTrackingData) {
            is MvnoCommTrackingData.Simple -> analyticsTracker.trackNotificationOpened(
                mvnoCommTrackingData.trackingLabel
            )

            is MvnoCommTrackingData.WithButton -> {
                val trackingLabel = mvnoCommTrackingData.trackingLabel
                val buttonId = mvnoCommTrackingData.buttonId
                val buttonLabel = mvnoCommTrackingData.buttonLabel
                var label: String
                // A button label of Renew with a tracking label of promo gives Renew|promo. If the
                // label-based string would be longer than 100 characters, the button id takes the
                // label's place, and take(100) then caps even that fallback.
                if (buttonLabel.isNullOrEmpty()) {
                    label = "$buttonId|$trackingLabel"
                } else {
                    label = "$buttonLabel|$trackingLabel"
                    if (label.length > 100) {
                        label = "$buttonId|$trackingLabel"
                    }
                }
                // clamp to at most 100 characters
                label = label.take(100)
                analyticsTracker.trackNotificationOpenedFromAButton(label)
            }
        }
    }
}
