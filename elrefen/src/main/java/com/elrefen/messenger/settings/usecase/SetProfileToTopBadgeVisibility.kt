package com.elrefen.messenger.settings.usecase

import com.elrefen.messenger.settings.ProfileToTopBL

/** Shows or hides the badge of the profile's entry in the top bar. */
open class SetProfileToTopBadgeVisibility(private val profileToTopBL: ProfileToTopBL) {
    open operator fun invoke(visible: Boolean) = profileToTopBL.setBadgeStatus(visible)
}
