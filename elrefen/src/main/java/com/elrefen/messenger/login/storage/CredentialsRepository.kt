/*
 * Routes user credentials to an in-memory provisional store, the default, or to an
 * account-dependant store. Reads and writes go through get and save, which choose the store by one
 * flag. Each setter reads the current credentials, changes one field and saves them back to the
 * same store. Both switch methods clear the provisional credentials.
 */
package com.elrefen.messenger.login.storage

import com.annimon.stream.Optional
import com.elrefen.apiclient.core.session.UserCredentials

class CredentialsRepository(
        private val accountDependantStorage: AccountDependantCredentialsStorage,
        private val provisionalStorage: InMemoryUserCredentialsStorage
) {

    /**
     * Starts false, so every call uses the provisional store until useAccountDependantStorage
     * runs.
     */
    private var usingAccountDependantStorage: Boolean = false

    fun reset() {
        provisionalStorage.reset()
        if (usingAccountDependantStorage) {
            accountDependantStorage.reset()
        }
    }

    fun save(userCredentials: UserCredentials) {
        if (usingAccountDependantStorage) {
            accountDependantStorage.save(userCredentials)
        } else {
            provisionalStorage.save(userCredentials)
        }
    }

    fun setAccessToken(accessToken: String?) {
        val currentCredentials = get()
        currentCredentials.accessToken = accessToken
        save(currentCredentials)
    }

    fun setRefreshToken(refreshToken: String) {
        val currentCredentials = get()
        currentCredentials.refreshToken = refreshToken
        save(currentCredentials)
    }

    fun setUserName(userName: String) {
        val currentCredentials = get()
        currentCredentials.user = userName
        save(currentCredentials)
    }

    fun useAccountDependantStorage(copyProvisionalCredentials: Boolean) {
        // Skipped when already switched: saves then go to the account-dependant store, so the
        // provisional one holds only fresh credentials.
        if (!usingAccountDependantStorage && copyProvisionalCredentials) {
            val credentialsToSave = provisionalStorage.get()
            accountDependantStorage.save(credentialsToSave)
        }
        provisionalStorage.reset()
        usingAccountDependantStorage = true
    }

    fun useProvisionalStorage() {
        // Only the provisional store is cleared; credentials in the account-dependant store are
        // left as they are.
        provisionalStorage.reset()
        usingAccountDependantStorage = false
    }

    fun get(): UserCredentials {
        return if (usingAccountDependantStorage) accountDependantStorage.get() else provisionalStorage.get()
    }

    fun getAccessToken(): Optional<String> {
        return Optional.ofNullable(get().accessToken)
    }

    fun getRefreshToken(): Optional<String> {
        return Optional.ofNullable(get().refreshToken)
    }

    fun getUserName(): Optional<String> {
        return Optional.ofNullable(get().user)
    }
}
