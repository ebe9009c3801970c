/*
 * Builds BottomNavBarStorage objects for dependency injection, giving each one the KeyValueStorage
 * that the held provider returns at the moment of the call.
 */
package com.elrefen.messenger.bottomnavbar.data.storage;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;

import javax.inject.Provider;

public final class BottomNavBarStorage_Factory implements Factory<BottomNavBarStorage> {
    public final Provider<KeyValueStorage> storageProvider;

    public BottomNavBarStorage_Factory(Provider<KeyValueStorage> storageProvider) {
        this.storageProvider = storageProvider;
    }

    @Override
    public BottomNavBarStorage get() {
        // The provider is asked again on every call, and a new BottomNavBarStorage is constructed
        // each time, so two calls yield two distinct objects.
        return newInstance(this.storageProvider.get());
    }

    public static BottomNavBarStorage_Factory create(Provider<KeyValueStorage> storageProvider) {
        return new BottomNavBarStorage_Factory(storageProvider);
    }

    public static BottomNavBarStorage newInstance(KeyValueStorage storage) {
        return new BottomNavBarStorage(storage);
    }
}
