/*
 * Dagger factory that builds an AppConsentsGatheringTaskRepository around a DeferredFactory. Each
 * get() takes one DeferredFactory from the provider and builds a new repository through
 * newInstance. create wraps a provider into the factory, and newInstance serves callers that
 * already have the DeferredFactory.
 */
package com.elrefen.appconsents.pendingtask;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredFactory;

import javax.inject.Provider;

public final class AppConsentsGatheringTaskRepository_Factory implements Factory<AppConsentsGatheringTaskRepository> {
    public final Provider<DeferredFactory> deferredFactoryProvider;

    public AppConsentsGatheringTaskRepository_Factory(Provider<DeferredFactory> deferredFactoryProvider) {
        this.deferredFactoryProvider = deferredFactoryProvider;
    }

    @Override
    public AppConsentsGatheringTaskRepository get() {
        return newInstance(deferredFactoryProvider.get());
    }

    public static AppConsentsGatheringTaskRepository_Factory create(Provider<DeferredFactory> deferredFactoryProvider) {
        return new AppConsentsGatheringTaskRepository_Factory(deferredFactoryProvider);
    }

    public static AppConsentsGatheringTaskRepository newInstance(DeferredFactory factory) {
        return new AppConsentsGatheringTaskRepository(factory);
    }
}
