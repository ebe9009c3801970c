package com.elrefen.messenger.settings.usecase

/**
 * Function object that passes each given avatar path to profileToTopBL.
 */
internal class UpdateProfileToTopAvatarPath(private val monitoring: StartProfileToTopChangesMonitoring): (String) -> Unit {
    override fun invoke(avatarPath: String) {
        monitoring.profileToTopBL.updateAvatarPathTo(avatarPath)
    }
}
