package com.elrefen.messenger.users.network

import com.elrefen.deferred.Promise
import com.elrefen.messenger.users.domain.User

/** The users' data on the API: the signed-in user's among them. */
interface UserApiClient {
    fun getUsersData(): Promise<Collection<User>, Exception, Void>
}
