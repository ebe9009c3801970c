package com.elrefen.messenger.users.interactor

import com.elrefen.deferred.Promise
import com.elrefen.messenger.users.domain.User

/** Fetches the profiles of the logged account's users from the backend and keeps them. */
interface GetUsersData {
    fun execute(): Promise<Collection<User>, Exception, Void>
}
