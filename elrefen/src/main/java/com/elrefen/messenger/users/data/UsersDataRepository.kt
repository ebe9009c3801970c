package com.elrefen.messenger.users.data

import com.elrefen.messenger.users.network.UserApiClient

/** The users of the signed-in account, read from the backend. */
open class UsersDataRepository(private val client: UserApiClient) {
    open fun getUsersData() = client.getUsersData()
}
