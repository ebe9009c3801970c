/*
 * Turns opt-in/out screen interactions into LegacyAnalyticsEvent records and passes each to
 * AnalyticsTracker.trackEvent, one event per call. Categories and actions are fixed strings per
 * method, except in trackConfirmationDialogButtonTapped, which takes the action from its caller.
 * Labels carry titles, SDK ids, or pipe-joined lists of SDK ids suffixed _on or _off. The class
 * holds no state of its own.
 */
package com.elrefen.statistics

import com.elrefen.statistics.analytics.AnalyticsTracker
import com.elrefen.statistics.analytics.domain.LegacyAnalyticsEvent

open class OptInOutAnalyticsTracker(private val analyticsTracker: AnalyticsTracker) {

    open fun trackConfirmationDialogShown(title: String) {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                category = "feedback_view",
                action = "popup_info",
                label = title
            )
        )
    }

    open fun trackConfirmationDialogButtonTapped(
        action: String,
        title: String
    ) {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                category = "feedback_view",
                action = action,
                label = title
            )
        )
    }

    open fun trackFlowFinalSuccess(acceptedSdksList: ArrayList<String>?, rejectedSdksList: ArrayList<String>?) {
        // Accepted [a, b] and rejected [c] build a_on|b_on|c_off| before the trailing pipe is
        // dropped; a null list adds nothing, so two nulls give an empty label.
        var labelString = ""
        acceptedSdksList?.forEach {
            labelString += it + "_on|"
        }
        rejectedSdksList?.forEach {
            labelString += it + "_off|"
        }
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                category = "flow_final_success",
                action = "sdk-management|not applicable",
                label = labelString.removeSuffix("|")
            )
        )
    }

    open fun trackSdkChangesSaved(saveChangesTitle: String, acceptedSdks: Set<String>, rejectedSdks: Set<String>) {
        // Here the pipe comes before each entry, so title T with accepted {a} and rejected {b}
        // gives T|a_on|b_off and nothing needs trimming; entry order follows the sets' iteration
        // order.
        var labelString = saveChangesTitle
        acceptedSdks.forEach {
            labelString += "|$it"+"_on"
        }
        rejectedSdks.forEach {
            labelString += "|$it"+"_off"
        }

        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                category = "user_interaction",
                action = "primary_button_tapped",
                label = labelString
            )
        )
    }

    open fun trackSdkSwitchedOff(sdkId: String) {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                category = "user_interaction",
                action = "switch_off",
                label = sdkId
            )
        )
    }

    open fun trackSdkSwitchedOn(sdkId: String) {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                category = "user_interaction",
                action = "switch_on",
                label = sdkId
            )
        )
    }

    open fun trackSuccessFeedbackDismissed(actionText: String) {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                category = "flow_final_success_interaction",
                action = "primary_button_tapped",
                label = actionText
            )
        )
    }

    /**
     * The label is the link label and the SDK id joined by a pipe.
     */
    open fun trackSDKLinkTapped(label: String, sdkId: String) {
        analyticsTracker.trackEvent(
            LegacyAnalyticsEvent(
                category = "user_interaction",
                action = "link_tapped",
                label = "$label|$sdkId"
            )
        )
    }
}
