package com.elrefen.messenger.users.data

import com.elrefen.deferred.Promise
import com.elrefen.messenger.users.domain.User
import com.elrefen.messenger.users.network.UserApiClient

/** The users' data, as the API gives it. */
open class UsersDataRepository(private val client: UserApiClient) {
    open fun getUsersData(): Promise<Collection<User>, Exception, Void> = client.getUsersData()
}
