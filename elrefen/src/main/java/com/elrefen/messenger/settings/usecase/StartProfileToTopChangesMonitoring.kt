package com.elrefen.messenger.settings.usecase

import com.elrefen.messenger.settings.ProfileToTopBL
import com.elrefen.messenger.settings.domain.dispatcher.UserAvatarChangeDispatcher

/**
 * Keeps the top bar's profile entry on the user's own avatar: the profile's avatar when the main
 * screen is created, then each avatar the user sets (none once it is deleted).
 */
open class StartProfileToTopChangesMonitoring(
    internal val profileToTopBL: ProfileToTopBL,
    private val getOwnProfile: GetOwnProfile,
    private val userAvatarChangeDispatcher: UserAvatarChangeDispatcher
) {
    private val avatarChanges = UserAvatarChangeDispatcher.Listener { avatar ->
        avatar.path.orElse(null)?.let(UpdateProfileToTopAvatarPath(this)) ?: profileToTopBL.resetAvatarPath()
    }

    open operator fun invoke() {
        getOwnProfile.execute().done { profile -> profile.user.avatar.path.orElse(null)?.let(UpdateProfileToTopAvatarPath(this)) }
        userAvatarChangeDispatcher.subscribe(avatarChanges)
    }
}
