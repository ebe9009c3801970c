/*
 * Builds GetFCMConfigInteractor objects around an FCMConfigRepository from a Provider. The
 * repository is fetched at each get(), and every call makes a new interactor.
 */
package com.elrefen.messenger.notifications.fcm.config.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.notifications.fcm.config.repository.FCMConfigRepository;

import javax.inject.Provider;

public final class GetFCMConfigInteractor_Factory implements Factory<GetFCMConfigInteractor> {
    public final Provider<FCMConfigRepository> repositoryProvider;

    public GetFCMConfigInteractor_Factory(Provider<FCMConfigRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public GetFCMConfigInteractor get() {
        return newInstance(repositoryProvider.get());
    }

    public static GetFCMConfigInteractor_Factory create(
            Provider<FCMConfigRepository> repositoryProvider) {
        return new GetFCMConfigInteractor_Factory(repositoryProvider);
    }

    /**
     * Direct route for callers already holding a repository. get() goes through it, so both routes
     * build the interactor the same way.
     */
    public static GetFCMConfigInteractor newInstance(FCMConfigRepository repository) {
        return new GetFCMConfigInteractor(repository);
    }
}
