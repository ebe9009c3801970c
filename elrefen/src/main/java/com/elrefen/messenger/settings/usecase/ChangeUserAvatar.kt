/*
 * Replaces the current user's avatar with a local image: copies it into a new avatar file and
 * stores that path for the user. It then puts the new avatar on the user, saves the user and
 * notifies avatar listeners. It returns the new avatar, or null when there is no current user.
 */
package com.elrefen.messenger.settings.usecase

import com.annimon.stream.Optional
import com.elrefen.messenger.avatar.data.AvatarRepository
import com.elrefen.messenger.avatar.domain.AvatarHelper
import com.elrefen.messenger.participants.domain.Avatar
import com.elrefen.messenger.session.currentuser.CurrentUserRepository
import com.elrefen.messenger.settings.domain.dispatcher.UserAvatarChangeDispatcher
import com.elrefen.messenger.users.ioc.UpdateUserInfoData

open class ChangeUserAvatar(
    private val avatarHelper: AvatarHelper,
    private val currentUserRepository: CurrentUserRepository,
    private val userAvatarChangeDispatcher: UserAvatarChangeDispatcher,
    private val avatarRepository: AvatarRepository,
    private val updateUserInfoData: UpdateUserInfoData
) {
    open fun fromLocal(newAvatarUri: String): Avatar? {
        var newAvatar: Avatar? = null
        // All work happens inside ifPresent, so with no current user nothing is copied or saved
        // and newAvatar stays null.
        currentUserRepository
            .get()
            .ifPresent { user ->
                val newAvatarPath = avatarHelper.createNewAvatarFileFrom(newAvatarUri)
                val userId = user.userId
                avatarRepository.saveAvatarPath(userId, newAvatarPath)
                user.avatar = Avatar(newAvatarPath)
                updateUserInfoData.update(Optional.of(user))
                // Listeners are notified only after the updated user has been saved.
                userAvatarChangeDispatcher.notifyCoverChanged(user.avatar)
                newAvatar = user.avatar
            }
        return newAvatar
    }
}
