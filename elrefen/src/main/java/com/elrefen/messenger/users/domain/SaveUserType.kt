/*
 * Derives the user's type from the application theme in a session response and persists it.
 */
package com.elrefen.messenger.users.domain

import com.elrefen.messenger.login.network.GetSecureSessionResponse
import com.elrefen.messenger.theme.data.ApplicationThemeNameDTO
import com.elrefen.messenger.users.data.UserType
import com.elrefen.messenger.users.data.UserTypeRepository

class SaveUserType(
    private val userTypeRepository: UserTypeRepository,
) {
    operator fun invoke(sessionInfo: GetSecureSessionResponse) {
        // A null theme saves nothing, so any previously stored type stays as it was.
        sessionInfo.applicationTheme?.let { theme ->
            val type = when (theme) {
                ApplicationThemeNameDTO.PROMINENT -> UserType.PRIORITY
                ApplicationThemeNameDTO.STANDARD -> UserType.STANDARD
            }
            userTypeRepository.save(type)
        }
    }
}
