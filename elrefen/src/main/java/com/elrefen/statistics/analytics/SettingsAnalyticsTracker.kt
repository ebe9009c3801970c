/*
 * Turns taps and outcomes on the settings screens into legacy analytics events. Every public
 * method goes through the private track helper, which sends one event with the settings category,
 * a fixed action name and an optional label. Booleans become "on" or "off" labels through onOff,
 * and several values are joined with a pipe into one label.
 */
package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.LegacyAnalyticsEvent

/**
 * The settings screens' events: taps on personal data, comms, session and security rows and their outcomes.
 * Each sends one legacy event in the settings category, labelled with what was chosen.
 */
open class SettingsAnalyticsTracker(private val analyticsTracker: AnalyticsTracker) {

    /**
     * The label defaults to null, so the methods that pass no argument send only a category and an
     * action.
     */
    private fun track(action: String, label: String? = null) =
        analyticsTracker.trackEvent(LegacyAnalyticsEvent(category = CATEGORY_SETTINGS, action = action, label = label))

    /**
     * Null parts are dropped before joining, so the number of fields in the label varies. For
     * example, category "a", group null, title "b", section null and position 3 give "a|b|3", and
     * all nulls give an empty label.
     */
    open fun trackOpenSetting(category: String?, group: String?, title: String?, section: String?, position: Int?) =
        track("open_setting", listOfNotNull(category, group, title, section, position?.toString()).joinToString("|"))

    open fun trackEmailTapped() = track("email_tapped")
    open fun trackNameTapped() = track("name_tapped")
    open fun trackPasswordTapped() = track("password_tapped")
    open fun trackLanguageTapped() = track("language_tapped")
    open fun trackLanguageChangeConfirmedBanner() = track("language_change_confirmed_banner")
    open fun trackSaveEmailButtonTapped() = track("save_email_tapped")
    open fun trackSaveNameButtonTapped() = track("save_name_tapped")
    open fun trackSavePasswordButtonTapped() = track("save_password_tapped")

    open fun trackCommercialNotification(enabled: Boolean) = track("commercial_notifications", onOff(enabled))
    open fun trackServiceNotification(enabled: Boolean) = track("service_notifications", onOff(enabled))
    /**
     * Both flags go into one label. For example, service on and marketing off give
     * "service_on|marketing_off".
     */
    open fun trackCommsStatus(serviceComms: Boolean, marketingComms: Boolean) =
        track("comms_status", "service_${onOff(serviceComms)}|marketing_${onOff(marketingComms)}")

    open fun trackSessionManagementMenuTapped() = track("session_management_menu_tapped")
    open fun trackCloseOneSessionsTapped() = track("close_one_session_tapped")
    open fun trackCloseAllSessionsTapped() = track("close_all_sessions_tapped")
    open fun trackCloseOneSessionConfirm(confirmation: String) = track("close_one_session_confirm", confirmation)
    open fun trackCloseAllSessionsConfirm(confirmation: String) = track("close_all_sessions_confirm", confirmation)

    open fun trackChangePinTapped() = track("change_pin_tapped")
    open fun trackPinSetting(state: String) = track("pin_setting", state)
    open fun trackFingerprintSetting(state: String) = track("fingerprint_setting", state)

    /**
     * Shared by the notification and comms methods so that every boolean is labelled the same way.
     */
    private fun onOff(enabled: Boolean) = if (enabled) "on" else "off"

    private companion object {
        const val CATEGORY_SETTINGS = "settings"
    }
}
