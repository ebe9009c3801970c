/*
 * Turns login screen actions into legacy events through the private track helper. A successful
 * login is the exception and goes to trackLogin, as are web page actions, which go to
 * trackWebViewEvent. Buttons and links share the user_interaction category and differ only by
 * action.
 */
package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.LegacyAnalyticsEvent

/** The login start screen's taps and errors, and the login itself. */
open class LoginAnalyticsTracker(private val analyticsTracker: AnalyticsTracker) {

    open fun trackLoginSuccess(loginType: String) = analyticsTracker.trackLogin(loginType)

    open fun trackLoginOk() = track("login", "login_ok")

    open fun trackLoginButtonTapped(label: String) = track(USER_INTERACTION, "primary_button_tapped", label)

    open fun trackSignUpTapped(label: String) = track(USER_INTERACTION, "secondary_button_tapped", label)

    open fun trackNonClientsButtonTapped(label: String) = track(USER_INTERACTION, "link_tapped", label)

    /**
     * Shares link_tapped with the non-clients link, so only the label tells the two apart.
     */
    open fun trackTermsAndConsTapped(label: String) = track(USER_INTERACTION, "link_tapped", label)

    /**
     * Joins the title and button text with a pipe, e.g. "Error" and "Retry" give "Error|Retry".
     */
    open fun trackLoginConfigErrorDialogShown(title: String, buttonText: String) = track("error_view", "popup_error", "$title|$buttonText")

    /** An action the login web page reports, sent under its own name with its parameters. */
    open fun handleLoginAction(eventName: String, properties: Map<String, String>) = analyticsTracker.trackWebViewEvent(eventName, properties)

    private fun track(category: String, action: String, label: String? = null) =
        analyticsTracker.trackEvent(LegacyAnalyticsEvent(category = category, action = action, label = label))

    private companion object {
        const val USER_INTERACTION = "user_interaction"
    }
}
