package com.elrefen.messenger.session.currentuser

import com.annimon.stream.Optional
import com.elrefen.messenger.users.domain.User

/** Where the signed-in user's own profile is kept. */
interface CurrentUserRepository {
    fun get(): Optional<User>

    fun save(currentUser: User)
}
