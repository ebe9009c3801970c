/*
 * Holds one credentials object by reference; get returns that same instance, so edits to it change
 * the stored state, and reset installs a fresh one.
 */
package com.elrefen.messenger.login.storage

import com.elrefen.apiclient.core.session.UserCredentials

class InMemoryUserCredentialsStorage {

    private var credentials: UserCredentials = UserCredentials()

    fun save(userCredentials: UserCredentials) {
        credentials = userCredentials
    }

    fun get(): UserCredentials {
        return credentials
    }

    fun reset() {
        credentials = UserCredentials()
    }

}
