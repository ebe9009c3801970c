/*
 * Turns own-profile screen actions into analytics events. Each method takes a prepared block,
 * wraps it with userInteraction, popUpView or popUpInteraction, and passes the result to the
 * injected AnalyticsTracker. No state is kept between calls, so the methods can be called in any
 * order.
 */
package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.dsl.popUpInteraction
import com.elrefen.statistics.analytics.domain.dsl.popUpView
import com.elrefen.statistics.analytics.domain.dsl.userInteraction

open class OwnProfileAnalyticsTracker(private val analyticsTracker: AnalyticsTracker) {

    open fun trackMultiloginMenuTapped() {
        analyticsTracker.trackEvent(userInteraction(multiloginMenuTappedBlock))
    }

    open fun trackLogoutConfirmDialogShown(popUpTitle: String) {
        analyticsTracker.trackEvent(popUpView(logoutConfirmDialogShownBlock(popUpTitle)))
    }

    open fun trackLogoutConfirmDialogOptionSelected(
        popUpTitle: String,
        option: String
    ) {
        analyticsTracker.trackEvent(
            popUpInteraction(
                logoutConfirmDialogOptionSelectedBlock(popUpTitle, option),
            ),
        )
    }

    open fun trackPhotoTapped() {
        analyticsTracker.trackEvent(
            userInteraction {
                this.component(photoTappedComponentBlock)
                this.content(contentBlock = photoTappedContentBlock)
                // Position is written straight into the event properties after component and
                // content are set, so every photo tap is reported with position "header".
                event.properties["position"] = "header"
            },
        )
    }

    open fun trackMultiLoginAddLine(copy: String) {
        analyticsTracker.trackEvent(userInteraction(multiLoginOptionSelectedBlock(copy)))
    }

    open fun trackProfilePhotoOptionSelected(label: String, position: Int) {
        analyticsTracker.trackEvent(
            userInteraction(profilePhotoOptionSelectedBlock(label, position)),
        )
    }

    open fun trackMultiLoginSwipeLine() {
        // Reuses the add-line block with the fixed copy "celular", so a swipe is reported in the
        // same shape as trackMultiLoginAddLine("celular").
        analyticsTracker.trackEvent(userInteraction(multiLoginOptionSelectedBlock("celular")))
    }
}
