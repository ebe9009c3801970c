/*
 * Declares the store of the signed-in user's profile: direct and promise-based reads and saves,
 * the last update's timestamp, and reset.
 */
package com.elrefen.messenger.session.currentuser

import com.annimon.stream.Optional
import com.elrefen.deferred.Promise
import com.elrefen.messenger.users.domain.User

/** Where the signed-in user's own profile is kept. */
interface CurrentUserRepository {
    fun get(): Optional<User>

    fun getLastUpdateTimestamp(): Optional<Long>

    fun getAsync(): Promise<User, UserNotFoundException, Void>

    fun reset()

    fun save(currentUser: User)

    fun saveAsync(user: User): Promise<Void, InterruptedException, Void>
}
