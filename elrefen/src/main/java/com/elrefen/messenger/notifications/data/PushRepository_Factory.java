/*
 * Builds a new PushRepository on each get() from a PushConfigSharedPreferencesStorage, which the
 * stored Provider supplies only when get() runs.
 */
package com.elrefen.messenger.notifications.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushRepository_Factory implements Factory<PushRepository> {
    public final Provider<PushConfigSharedPreferencesStorage> storageProvider;

    public PushRepository_Factory(Provider<PushConfigSharedPreferencesStorage> storageProvider) {
        this.storageProvider = storageProvider;
    }

    @Override
    public PushRepository get() {
        return newInstance(storageProvider.get());
    }

    /**
     * Only wraps the given provider, so nothing is resolved until get() is called.
     */
    public static PushRepository_Factory create(
            Provider<PushConfigSharedPreferencesStorage> storageProvider) {
        return new PushRepository_Factory(storageProvider);
    }

    public static PushRepository newInstance(PushConfigSharedPreferencesStorage storage) {
        return new PushRepository(storage);
    }
}
