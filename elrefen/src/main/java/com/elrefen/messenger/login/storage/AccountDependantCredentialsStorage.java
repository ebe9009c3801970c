/*
 * Keeps one set of user credentials as three string entries in a key-value store and reads them
 * back into a fresh UserCredentials. writeCredentials is the single write path: save stores the
 * given credentials and reset stores a default UserCredentials, both through it.
 */
package com.elrefen.messenger.login.storage;

import shared.StorageKeys;

import com.elrefen.apiclient.core.session.UserCredentials;
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage;

public class AccountDependantCredentialsStorage {
    public final SharedPreferencesKeyValueStorage storage;

    public AccountDependantCredentialsStorage(SharedPreferencesKeyValueStorage storage) {
        this.storage = storage;
    }

    public final void writeCredentials(UserCredentials credentials) {
        // All three keys go into one edit and one apply, so user, access token and refresh token
        // are written together; a null argument throws NullPointerException here.
        storage.edit()
                .putString(StorageKeys.userKey, credentials.getUser())
                .putString(StorageKeys.accessTokenKey, credentials.getAccessToken())
                .putString(StorageKeys.refreshTokenKey, credentials.getRefreshToken())
                .apply();
    }

    public UserCredentials get() {
        // Each call returns a new object, so changing it leaves the store untouched until it is
        // passed to save.
        UserCredentials credentials = new UserCredentials();
        credentials.setUser(storage.getString(StorageKeys.userKey));
        credentials.setAccessToken(storage.getString(StorageKeys.accessTokenKey));
        credentials.setRefreshToken(storage.getString(StorageKeys.refreshTokenKey));

        return credentials;
    }

    public void reset() {
        // Overwrites the three entries with a default UserCredentials' values rather than removing
        // the keys.
        writeCredentials(new UserCredentials());
    }

    public void save(UserCredentials userCredentials) {
        writeCredentials(userCredentials);
    }
}
