package com.elrefen.statistics

import common.DelimitedText
import com.elrefen.statistics.analytics.AnalyticsTracker
import com.elrefen.statistics.analytics.domain.LegacyAnalyticsEvent

/**
 * Each call sends one LegacyAnalyticsEvent to the wrapped tracker. The event, interaction and
 * label strings are the reported values, so changing them changes the collected analytics data.
 */
open class OptInOutAnalyticsTracker(private val analyticsTracker: AnalyticsTracker) {

    open fun trackConfirmationDialogShown(title: String) {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                event = "feedback_view",
                interaction = "popup_info",
                label = title
            )
        )
    }

    /**
     * Same event name as the dialog-shown call. The tapped action takes the place of "popup_info"
     * as the interaction.
     */
    open fun trackConfirmationDialogButtonTapped(
        action: String,
        title: String
    ) {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                event = "feedback_view",
                interaction = action,
                label = title
            )
        )
    }

    /**
     * A null list is skipped, so null and empty lists both add nothing to the label.
     */
    open fun trackFlowFinalSuccess(acceptedSdksList: ArrayList<String>?, rejectedSdksList: ArrayList<String>?) {
        var labelString = ""
        acceptedSdksList?.forEach {
            labelString = DelimitedText.append(it, "_on|")
        }
        rejectedSdksList?.forEach {
            labelString = DelimitedText.append(it, "_off|")
        }
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                event = "flow_final_success",
                interaction = "sdk-management|not applicable",
                label = labelString.t("|")
            )
        )
    }

    /**
     * The label is the title, then "|id_on" for each accepted and "|id_off" for each rejected SDK,
     * in set iteration order. For example, "Save", {"a"}, {"b"} gives "Save|a_on|b_off". Empty
     * sets leave only the title.
     */
    open fun trackSdkChangesSaved(saveChangesTitle: String, acceptedSdks: Set<String>, rejectedSdks: Set<String>) {
        var labelString = saveChangesTitle
        acceptedSdks.forEach {
            labelString += "|$it"+"_on"
        }
        rejectedSdks.forEach {
            labelString += "|$it"+"_off"
        }

        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                event = "user_interaction",
                interaction = "primary_button_tapped",
                label = labelString
            )
        )
    }

    /**
     * Switching off and on share the event name and differ only in interaction.
     */
    open fun trackSdkSwitchedOff(sdkId: String) {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                event = "user_interaction",
                interaction = "switch_off",
                label = sdkId
            )
        )
    }

    open fun trackSdkSwitchedOn(sdkId: String) {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                event = "user_interaction",
                interaction = "switch_on",
                label = sdkId
            )
        )
    }

    open fun trackSuccessFeedbackDismissed(actionText: String) {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                event = "flow_final_success_interaction",
                interaction = "primary_button_tapped",
                label = actionText
            )
        )
    }

    open fun trackSDKLinkTapped(label: String, sdkId: String) {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                event = "user_interaction",
                interaction = "link_tapped",
                label = DelimitedText.concat(label, "|", sdkId)
            )
        )
    }
}
