/*
 * Chooses the default top bar color variant from one flag, re-read on every invoke. It returns
 * REGULAR when IsNewDigitalHubExperienceEnabled.get() is true and INVERSE otherwise.
 */
package com.elrefen.messenger.topbar.ui

import com.elrefen.apiclient.core.highway.adapter.IsNewDigitalHubExperienceEnabled
import com.elrefen.ui.common.component.topbar.ColorVariant
import javax.inject.Inject

class GetDefaultColorVariant @Inject constructor(
    private val isNewDigitalHubExperienceEnabled: IsNewDigitalHubExperienceEnabled
) {
    operator fun invoke(): ColorVariant =
        if (isNewDigitalHubExperienceEnabled.get())
            ColorVariant.REGULAR
        else
            ColorVariant.INVERSE
}
