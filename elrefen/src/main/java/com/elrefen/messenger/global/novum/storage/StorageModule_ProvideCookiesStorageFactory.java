/*
 * Provides the given AndroidCookiesStorage as the CookiesStorage binding, ignoring the module
 * argument; Preconditions throws if the value is null.
 */
package com.elrefen.messenger.global.novum.storage;

import dagger.internal.Preconditions;

public final class StorageModule_ProvideCookiesStorageFactory {
    public static CookiesStorage provideCookiesStorage(StorageModule storageModule, AndroidCookiesStorage androidCookiesStorage) {
        return Preconditions.checkNotNullFromProvides(androidCookiesStorage);
    }
}
