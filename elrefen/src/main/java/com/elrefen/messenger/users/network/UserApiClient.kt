package com.elrefen.messenger.users.network

import com.elrefen.deferred.Promise
import com.elrefen.messenger.users.domain.User

/** The backend's User API. */
interface UserApiClient {
    fun getUsersData(): Promise<Collection<User>, Exception, Void>
}
