/*
 * Carries the enabled flag read by IsNewDigitalHubExperienceEnabled, plus two optional strings.
 */
package com.elrefen.messenger.digitalhub.domain

data class NewDigitalHubExperienceConfig(
    val isEnabled: Boolean,
    val nonClientsAreaUrl: String?,
    val loginQueryParam: String?,
)
