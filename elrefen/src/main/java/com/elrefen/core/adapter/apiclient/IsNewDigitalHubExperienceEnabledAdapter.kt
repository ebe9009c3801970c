package com.elrefen.core.adapter.apiclient

import com.elrefen.messenger.digitalhub.domain.IsNewDigitalHubExperienceEnabled

/** Tells the API's connection whether the new digital hub experience is on. */
class IsNewDigitalHubExperienceEnabledAdapter(
    private val enabled: IsNewDigitalHubExperienceEnabled
) : com.elrefen.apiclient.core.highway.adapter.IsNewDigitalHubExperienceEnabled {
    override fun get(): Boolean = enabled.get()
}
