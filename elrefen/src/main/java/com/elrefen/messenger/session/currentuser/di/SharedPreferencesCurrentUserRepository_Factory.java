/*
 * Dagger factory that builds a SharedPreferencesCurrentUserRepository from three providers. create
 * only stores the providers and does not call them. Each get() call then resolves all three and
 * passes them through newInstance, so every call yields a new repository.
 */
package com.elrefen.messenger.session.currentuser.di;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.deferred.DeferredFactory;

import javax.inject.Provider;

public final class SharedPreferencesCurrentUserRepository_Factory implements Factory<SharedPreferencesCurrentUserRepository> {
    public final Provider<CurrentUserStorage> currentUserStorageProvider;
    public final Provider<JobDispatcher> jobDispatcherProvider;
    public final Provider<DeferredFactory> deferredFactoryProvider;

    public SharedPreferencesCurrentUserRepository_Factory(Provider<CurrentUserStorage> provider, Provider<JobDispatcher> provider2, Provider<DeferredFactory> provider3) {
        this.currentUserStorageProvider = provider;
        this.jobDispatcherProvider = provider2;
        this.deferredFactoryProvider = provider3;
    }

    @Override // javax.inject.Provider
    public SharedPreferencesCurrentUserRepository get() {
        return newInstance(this.currentUserStorageProvider.get(), this.jobDispatcherProvider.get(), this.deferredFactoryProvider.get());
    }

    public static SharedPreferencesCurrentUserRepository_Factory create(Provider<CurrentUserStorage> provider, Provider<JobDispatcher> provider2, Provider<DeferredFactory> provider3) {
        return new SharedPreferencesCurrentUserRepository_Factory(provider, provider2, provider3);
    }

    /**
     * The storage argument is typed Object and cast here, so a value that is not a
     * CurrentUserStorage fails with a ClassCastException at this point.
     */
    public static SharedPreferencesCurrentUserRepository newInstance(Object currentUserStorage, JobDispatcher jobDispatcher, DeferredFactory deferredFactory) {
        return new SharedPreferencesCurrentUserRepository((CurrentUserStorage) currentUserStorage, jobDispatcher, deferredFactory);
    }
}
