package com.elrefen.messenger.session.currentuser.di

import com.annimon.stream.function.Consumer
import com.elrefen.deferred.AlwaysCallback
import com.elrefen.deferred.DoneCallback
import com.elrefen.deferred.DoneFilter
import com.elrefen.deferred.Promise
import com.elrefen.messenger.users.domain.User

/** Keeps a user read from the stored repository in the cache (case 0). */
internal class CacheFillingConsumer(private val repository: CacheCurrentUserRepository, private val which: Int) : Consumer<User> {
    override fun accept(user: User) {
        repository.currentUser = user
    }
}

/** Hands on the cached user that resolved the request. */
internal class UserResolvedHandler(private val repository: CacheCurrentUserRepository) : DoneFilter<User, User> {
    override fun filterDone(result: User): User = result
}

/** Keeps the user a request resolved with as the cached one. */
internal class UserPresentCallback(private val repository: CacheCurrentUserRepository) : DoneCallback<User> {
    override fun onDone(result: User) {
        repository.currentUser = result
    }
}

/**
 * Gives back the permits a request took once it settles: one for a read (case 0), all of them for
 * a write (case 1).
 */
internal class RequestSettledCallback<D, F>(private val repository: CacheCurrentUserRepository, private val which: Int) :
    AlwaysCallback<D, F> {
    override fun onAlways(state: Promise.State, resolved: D?, rejected: F?) {
        if (which == 0) repository.semaphore.release() else repository.semaphore.release(Int.MAX_VALUE)
    }
}
