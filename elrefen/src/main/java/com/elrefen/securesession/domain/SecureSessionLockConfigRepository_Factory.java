/*
 * Builds SecureSessionLockConfigRepository instances for Dagger. The factory holds a provider for
 * the shared-preferences lock-config storage. On each get it pulls a storage from that provider
 * and hands it to the static newInstance, which calls the repository constructor.
 */
package com.elrefen.securesession.domain;

import dagger.internal.Factory;

import com.elrefen.securesession.storage.SharePreferencesSecureSessionLockConfigStorage;

import javax.inject.Provider;

public final class SecureSessionLockConfigRepository_Factory implements Factory<SecureSessionLockConfigRepository> {
    public final Provider<SharePreferencesSecureSessionLockConfigStorage> storageProvider;

    public SecureSessionLockConfigRepository_Factory(Provider<SharePreferencesSecureSessionLockConfigStorage> provider) {
        this.storageProvider = provider;
    }

    @Override
    public SecureSessionLockConfigRepository get() {
        // The provider is asked again on every call, so whether repositories share one storage
        // object depends on how that provider is scoped.
        return newInstance(this.storageProvider.get());
    }

    public static SecureSessionLockConfigRepository_Factory create(Provider<SharePreferencesSecureSessionLockConfigStorage> provider) {
        return new SecureSessionLockConfigRepository_Factory(provider);
    }

    public static SecureSessionLockConfigRepository newInstance(SharePreferencesSecureSessionLockConfigStorage sharePreferencesLockConfigStorage) {
        return new SecureSessionLockConfigRepository(sharePreferencesLockConfigStorage);
    }
}
