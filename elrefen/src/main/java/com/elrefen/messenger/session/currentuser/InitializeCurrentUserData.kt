/*
 * Reads the current user and, when one is present, saves that same user back asynchronously
 * through the repository.
 */
package com.elrefen.messenger.session.currentuser

import com.elrefen.messenger.users.domain.User

open class InitializeCurrentUserData(private val currentUserRepository: CurrentUserRepository) {
    open operator fun invoke() {
        val optional = currentUserRepository.get()
        optional.executeIfPresent { user: User -> currentUserRepository.saveAsync(user) }
    }
}
