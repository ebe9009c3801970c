/*
 * Dagger factory for LoginStorage. It takes a KeyValueStorage from the injected provider and wraps
 * it in a new LoginStorage on each get().
 */
package com.elrefen.messenger.global.novum.storage;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;

import javax.inject.Provider;

public final class LoginStorage_Factory implements Factory<LoginStorage> {
    public final Provider<KeyValueStorage> provider;

    public LoginStorage_Factory(Provider<KeyValueStorage> provider) {
        this.provider = provider;
    }

    @Override
    public LoginStorage get() {
        // Every call builds a new wrapper; the stored data is shared only if the provider returns
        // the same storage.
        return newInstance(this.provider.get());
    }

    public static LoginStorage_Factory create(Provider<KeyValueStorage> provider) {
        return new LoginStorage_Factory(provider);
    }

    public static LoginStorage newInstance(KeyValueStorage keyValueStorage) {
        return new LoginStorage(keyValueStorage);
    }
}
