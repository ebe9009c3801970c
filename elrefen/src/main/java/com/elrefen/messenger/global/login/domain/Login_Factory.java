/*
 * Builds Login objects for Dagger, which calls get() whenever a Login is needed. Each get() call
 * asks both providers for a value and passes the values to newInstance, so every call constructs a
 * new Login.
 */
package com.elrefen.messenger.global.login.domain;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredFactory;
import com.elrefen.messenger.multiaccount.domain.MultiAccountRepository;

import javax.inject.Provider;

public final class Login_Factory implements Factory<Login> {
    public final Provider<MultiAccountRepository> multiAccountRepositoryProvider;
    public final Provider<DeferredFactory> deferredFactoryProvider;

    public Login_Factory(Provider<MultiAccountRepository> multiAccountRepositoryProvider, Provider<DeferredFactory> deferredFactoryProvider) {
        this.multiAccountRepositoryProvider = multiAccountRepositoryProvider;
        this.deferredFactoryProvider = deferredFactoryProvider;
    }

    @Override
    public Login get() {
        // Providers are read in constructor-parameter order, repository first, then the deferred
        // factory.
        return newInstance(this.multiAccountRepositoryProvider.get(), this.deferredFactoryProvider.get());
    }

    public static Login_Factory create(Provider<MultiAccountRepository> multiAccountRepositoryProvider, Provider<DeferredFactory> deferredFactoryProvider) {
        return new Login_Factory(multiAccountRepositoryProvider, deferredFactoryProvider);
    }

    /**
     * Lets code call the Login constructor directly, without providers.
     */
    public static Login newInstance(MultiAccountRepository multiAccountRepository, DeferredFactory deferredFactory) {
        return new Login(multiAccountRepository, deferredFactory);
    }
}
