/*
 * Assembles MaintenanceBL from seven providers covering a cancellable coroutine scope, the
 * maintenance repository, tweak storage, lifecycle, job dispatch, random generation and navigable
 * sections. create captures the providers, get resolves each of them once per call in declaration
 * order, and newInstance passes the resolved values to the constructor positionally.
 */
package com.elrefen.maintenance.domain;

import dagger.internal.Factory;

import com.lordalin.platform.commons.coroutine.CancellableScope;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.lifecycle.LifecycleProvider;
import com.elrefen.maintenance.data.MaintenanceRepository;
import com.elrefen.maintenance.domain.util.RandomGenerator;
import com.elrefen.storage.tweaks.domain.TweakRepository;

import javax.inject.Provider;

public final class MaintenanceBL_Factory implements Factory<MaintenanceBL> {
    /**
     * The scope handed to MaintenanceBL is whatever this provider returns; nothing in this factory
     * cancels or otherwise manages it.
     */
    public final Provider<CancellableScope> applicationScopeProvider;
    public final Provider<MaintenanceRepository> maintenanceRepositoryProvider;
    public final Provider<TweakRepository> tweakRepositoryProvider;
    /**
     * The doubled Provider in the name comes from providing a LifecycleProvider.
     */
    public final Provider<LifecycleProvider> lifecycleProviderProvider;
    public final Provider<JobDispatcher> jobDispatcherProvider;
    public final Provider<RandomGenerator> randomGeneratorProvider;
    /**
     * GetNavigableSections lives in this same package, so it needs no import.
     */
    public final Provider<GetNavigableSections> getNavigableSectionsProvider;

    public MaintenanceBL_Factory(
            Provider<CancellableScope> applicationScopeProvider,
            Provider<MaintenanceRepository> maintenanceRepositoryProvider,
            Provider<TweakRepository> tweakRepositoryProvider,
            Provider<LifecycleProvider> lifecycleProviderProvider,
            Provider<JobDispatcher> jobDispatcherProvider,
            Provider<RandomGenerator> randomGeneratorProvider,
            Provider<GetNavigableSections> getNavigableSectionsProvider) {
        this.applicationScopeProvider = applicationScopeProvider;
        this.maintenanceRepositoryProvider = maintenanceRepositoryProvider;
        this.tweakRepositoryProvider = tweakRepositoryProvider;
        this.lifecycleProviderProvider = lifecycleProviderProvider;
        this.jobDispatcherProvider = jobDispatcherProvider;
        this.randomGeneratorProvider = randomGeneratorProvider;
        this.getNavigableSectionsProvider = getNavigableSectionsProvider;
    }

    @Override public MaintenanceBL get() {
        // All seven get() calls run before the constructor, in order from scope to
        // getNavigableSections, so a failure in a later provider discards the values already
        // resolved; each successful call returns a new MaintenanceBL.
        return newInstance(
                applicationScopeProvider.get(),
                maintenanceRepositoryProvider.get(),
                tweakRepositoryProvider.get(),
                lifecycleProviderProvider.get(),
                jobDispatcherProvider.get(),
                randomGeneratorProvider.get(),
                getNavigableSectionsProvider.get());
    }

    public static MaintenanceBL_Factory create(
            Provider<CancellableScope> applicationScopeProvider,
            Provider<MaintenanceRepository> maintenanceRepositoryProvider,
            Provider<TweakRepository> tweakRepositoryProvider,
            Provider<LifecycleProvider> lifecycleProviderProvider,
            Provider<JobDispatcher> jobDispatcherProvider,
            Provider<RandomGenerator> randomGeneratorProvider,
            Provider<GetNavigableSections> getNavigableSectionsProvider) {
        // create is a thin wrapper over the constructor and returns a new factory on each call
        // rather than a cached one.
        return new MaintenanceBL_Factory(applicationScopeProvider, maintenanceRepositoryProvider,
                tweakRepositoryProvider, lifecycleProviderProvider, jobDispatcherProvider,
                randomGeneratorProvider, getNavigableSectionsProvider);
    }

    /**
     * Parameters follow the MaintenanceBL constructor order exactly; adding or reordering a
     * dependency means changing the fields, the constructor, create, get and this method together.
     */
    public static MaintenanceBL newInstance(
            CancellableScope applicationScope,
            MaintenanceRepository maintenanceRepository,
            TweakRepository tweakRepository,
            LifecycleProvider lifecycleProvider,
            JobDispatcher jobDispatcher,
            RandomGenerator randomGenerator,
            GetNavigableSections getNavigableSections) {
        return new MaintenanceBL(applicationScope, maintenanceRepository, tweakRepository,
                lifecycleProvider, jobDispatcher, randomGenerator, getNavigableSections);
    }
}
