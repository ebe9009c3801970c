/*
 * Creates MaintenanceRepository objects from five injected providers: create stores the providers,
 * get resolves each once per call and forwards the values, and newInstance runs the constructor
 * directly, which also lets callers build one without any providers.
 */
package com.elrefen.maintenance.data;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredFactory;
import com.elrefen.maintenance.adapter.HasLoggedAccount;
import com.elrefen.maintenance.data.api.MaintenanceApiClient;
import com.elrefen.maintenance.data.storage.MaintenanceStorage;
import com.elrefen.messenger.util.TimeProvider;

import javax.inject.Provider;

public final class MaintenanceRepository_Factory implements Factory<MaintenanceRepository> {
    public final Provider<MaintenanceStorage> maintenanceStorageProvider;
    public final Provider<MaintenanceApiClient> maintenanceApiClientProvider;
    /**
     * Despite its name, this field is a Provider of TimeProvider, not a TimeProvider itself; get
     * calls get() on it like on the other four.
     */
    public final Provider<TimeProvider> timeProvider;
    public final Provider<DeferredFactory> deferredFactoryProvider;
    public final Provider<HasLoggedAccount> hasLoggedAccountProvider;

    public MaintenanceRepository_Factory(
            Provider<MaintenanceStorage> maintenanceStorageProvider,
            Provider<MaintenanceApiClient> maintenanceApiClientProvider,
            Provider<TimeProvider> timeProvider,
            Provider<DeferredFactory> deferredFactoryProvider,
            Provider<HasLoggedAccount> hasLoggedAccountProvider) {
        this.maintenanceStorageProvider = maintenanceStorageProvider;
        this.maintenanceApiClientProvider = maintenanceApiClientProvider;
        this.timeProvider = timeProvider;
        this.deferredFactoryProvider = deferredFactoryProvider;
        this.hasLoggedAccountProvider = hasLoggedAccountProvider;
    }

    @Override public MaintenanceRepository get() {
        // Providers are resolved in parameter order, storage first and hasLoggedAccount last, and
        // every call yields a new MaintenanceRepository; if any provider throws, construction
        // stops before the constructor runs.
        return newInstance(
                maintenanceStorageProvider.get(),
                maintenanceApiClientProvider.get(),
                timeProvider.get(),
                deferredFactoryProvider.get(),
                hasLoggedAccountProvider.get());
    }

    public static MaintenanceRepository_Factory create(
            Provider<MaintenanceStorage> maintenanceStorageProvider,
            Provider<MaintenanceApiClient> maintenanceApiClientProvider,
            Provider<TimeProvider> timeProvider,
            Provider<DeferredFactory> deferredFactoryProvider,
            Provider<HasLoggedAccount> hasLoggedAccountProvider) {
        return new MaintenanceRepository_Factory(maintenanceStorageProvider,
                maintenanceApiClientProvider, timeProvider, deferredFactoryProvider,
                hasLoggedAccountProvider);
    }

    /**
     * Argument order mirrors the MaintenanceRepository constructor and is kept identical in the
     * fields, the constructor, get and create, so adding a dependency means editing all of these
     * signatures together.
     */
    public static MaintenanceRepository newInstance(
            MaintenanceStorage maintenanceStorage,
            MaintenanceApiClient maintenanceApiClient,
            TimeProvider timeProvider,
            DeferredFactory deferredFactory,
            HasLoggedAccount hasLoggedAccount) {
        return new MaintenanceRepository(maintenanceStorage, maintenanceApiClient, timeProvider,
                deferredFactory, hasLoggedAccount);
    }
}
