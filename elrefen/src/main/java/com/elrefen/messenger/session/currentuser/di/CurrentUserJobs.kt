package com.elrefen.messenger.session.currentuser.di

import com.elrefen.deferred.Deferred
import com.elrefen.messenger.session.currentuser.CurrentUserRepository
import com.elrefen.messenger.session.currentuser.UserNotFoundException
import com.elrefen.messenger.users.domain.User

/** Reads the current user off the caller's thread: resolved with it, or rejected when none is stored. */
class GetCurrentUserJob(
    private val repository: CurrentUserRepository,
    private val deferred: Deferred<User, UserNotFoundException, Void>
) : Runnable {
    override fun run() {
        repository.get()
            .executeIfPresent { deferred.resolve(it) }
            .executeIfAbsent { deferred.reject(UserNotFoundException()) }
    }
}

/** Stores the user off the caller's thread, then resolves. */
class SaveCurrentUserJob(
    private val repository: CurrentUserRepository,
    private val user: User,
    private val deferred: Deferred<Void, InterruptedException, Void>
) : Runnable {
    override fun run() {
        repository.save(user)
        deferred.resolve(null)
    }
}
