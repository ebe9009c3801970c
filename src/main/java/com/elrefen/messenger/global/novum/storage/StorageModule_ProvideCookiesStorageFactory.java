package com.elrefen.messenger.global.novum.storage;

import OKL.Me;

import dagger.internal.Preconditions;

public final class StorageModule_ProvideCookiesStorageFactory implements Me<CookiesStorage> {
    public static CookiesStorage provideCookiesStorage(StorageModule storageModule, AndroidCookiesStorage androidCookiesStorage) {
        // Returns the given Android storage as the cookie storage, throwing if it is null.
        return Preconditions.checkNotNullFromProvides(androidCookiesStorage);
    }
}
