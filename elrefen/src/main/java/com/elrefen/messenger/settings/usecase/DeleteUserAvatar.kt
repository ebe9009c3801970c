/*
 * Removes the current user's avatar by dropping its stored path and deleting its file when it has
 * one. It then resets the avatar tooltip to not shown and sets the avatar to Avatar.EMPTY. Finally
 * it saves the user and notifies listeners.
 */
package com.elrefen.messenger.settings.usecase

import com.annimon.stream.Optional
import com.elrefen.messenger.avatar.data.AvatarRepository
import com.elrefen.messenger.avatar.domain.AvatarHelper
import com.elrefen.messenger.participants.domain.Avatar
import com.elrefen.messenger.session.currentuser.CurrentUserRepository
import com.elrefen.messenger.settings.domain.dispatcher.UserAvatarChangeDispatcher
import com.elrefen.messenger.users.domain.User
import com.elrefen.messenger.users.ioc.UpdateUserInfoData

open class DeleteUserAvatar(
    private val currentUserRepository: CurrentUserRepository,
    private val avatarRepository: AvatarRepository,
    private val updateUserInfoData: UpdateUserInfoData,
    private val userAvatarChangeDispatcher: UserAvatarChangeDispatcher,
    private val avatarHelper: AvatarHelper,
    private val markAvatarTooltipAsNotShown: MarkAvatarTooltipAsNotShown
) {
    open operator fun invoke() {
        // With no current user, nothing is removed or notified.
        currentUserRepository
            .get()
            .ifPresent { user: User ->
                avatarRepository.removePath(user.userId)
                // The stored path is removed even when the avatar has no file path; only the file
                // deletion is skipped then.
                user.avatar.path.ifPresent { path ->
                    avatarHelper.removeAvatarFile(path)
                }
                markAvatarTooltipAsNotShown()
                user.avatar = Avatar.EMPTY
                updateUserInfoData.update(Optional.of(user))
                // Listeners receive Avatar.EMPTY, so they see the cleared avatar.
                userAvatarChangeDispatcher.notifyCoverChanged(user.avatar)
            }
    }
}
