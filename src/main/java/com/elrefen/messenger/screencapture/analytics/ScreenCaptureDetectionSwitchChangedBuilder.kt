/*
 * Fills in the analytics event for a change of the screen-capture detection switch. It sets the
 * component to the switch's new state and tags the content with the management-data category and
 * privacy-and-security section. It also attaches the normalized detection description text.
 */
package com.elrefen.messenger.screencapture.analytics

import com.elrefen.statistics.analytics.domain.dsl.AnalyticsEventBuilder
import com.elrefen.statistics.analytics.util.normalizeForTracking
import telefonica.de.blau.R

internal class ScreenCaptureDetectionSwitchChangedBuilder(
    private val isChecked: Boolean,
    private val tracker: ScreenCaptureAnalyticsTracker
) : (AnalyticsEventBuilder) -> Unit {

    override fun invoke(userInteraction: AnalyticsEventBuilder) {
        userInteraction.component { ScreenCaptureDetectionSwitchState(isChecked) }
        userInteraction.content {
            category = ManagementDataContent
            section = PrivacyAndSecurityContent
        }
        // info_detail is set only when the string provider returns a non-null string; otherwise
        // the event has no such property.
        tracker.stringProvider.getString(R.string.screen_capture_detection_description)?.let { screenCaptureDetectionDescription ->
            userInteraction.event.properties["info_detail"] = screenCaptureDetectionDescription.normalizeForTracking()
        }
    }
}
