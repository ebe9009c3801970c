/*
 * Sets the profile badge visibility from the highlight check, but only when an account is logged
 * in.
 */
package com.elrefen.messenger.settings.usecase

import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount

open class UpdateProfileBadgeIfNeeded(
    private val hasLoggedAccount: HasLoggedAccount,
    private val shouldHighlightSettings: ShouldHighlightSettings,
    private val setProfileToTopBadgeVisibility: SetProfileToTopBadgeVisibility
) {
    operator fun invoke() {
        if (hasLoggedAccount.get()) {
            // The visibility is set only in the done callback, so a failed check leaves the badge
            // unchanged.
            shouldHighlightSettings.invoke().done { shouldHighlightSettings ->
                setProfileToTopBadgeVisibility.invoke(shouldHighlightSettings)
            }
        }
    }
}
