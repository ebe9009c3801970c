/*
 * Dagger factory that builds an AppRatingStorage on top of a KeyValueStorage. get() takes one
 * KeyValueStorage from the provider and passes it to newInstance, which builds a new
 * AppRatingStorage on each call. create wraps a provider into the factory.
 */
package com.elrefen.apprating.data;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;

import javax.inject.Provider;

public final class AppRatingStorage_Factory implements Factory<AppRatingStorage> {
    public final Provider<KeyValueStorage> keyValueStorageProvider;

    public AppRatingStorage_Factory(Provider<KeyValueStorage> keyValueStorageProvider) {
        this.keyValueStorageProvider = keyValueStorageProvider;
    }

    @Override
    public AppRatingStorage get() {
        return newInstance(keyValueStorageProvider.get());
    }

    public static AppRatingStorage_Factory create(Provider<KeyValueStorage> keyValueStorageProvider) {
        return new AppRatingStorage_Factory(keyValueStorageProvider);
    }

    public static AppRatingStorage newInstance(KeyValueStorage storage) {
        return new AppRatingStorage(storage);
    }
}
