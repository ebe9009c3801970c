/*
 * Builds PushConfigSharedPreferencesStorage objects around a KeyValueStorage taken from a
 * Provider. The constructor only stores the provider, and each get() asks it for a storage and
 * hands that to newInstance.
 */
package com.elrefen.messenger.notifications.data;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;

import javax.inject.Provider;

public final class PushConfigSharedPreferencesStorage_Factory implements Factory<PushConfigSharedPreferencesStorage> {
    public final Provider<KeyValueStorage> storageProvider;

    public PushConfigSharedPreferencesStorage_Factory(Provider<KeyValueStorage> storageProvider) {
        this.storageProvider = storageProvider;
    }

    @Override
    public PushConfigSharedPreferencesStorage get() {
        return newInstance(storageProvider.get());
    }

    public static PushConfigSharedPreferencesStorage_Factory create(Provider<KeyValueStorage> storageProvider) {
        return new PushConfigSharedPreferencesStorage_Factory(storageProvider);
    }

    /**
     * Both get() and direct callers use this method, so both build the object through the same
     * constructor call.
     */
    public static PushConfigSharedPreferencesStorage newInstance(KeyValueStorage storage) {
        return new PushConfigSharedPreferencesStorage(storage);
    }
}
