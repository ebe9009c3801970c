/*
 * Dagger factory for AppRatingRepository, which brings together AppRatingStorage,
 * AppRatingApiClient and a TimeProvider. Each get() queries the three providers once and builds a
 * new repository through newInstance. The generated component gets two entry points: create takes
 * providers, and newInstance takes values.
 */
package com.elrefen.apprating.data;

import dagger.internal.Factory;

import com.elrefen.apprating.data.api.AppRatingApiClient;
import com.elrefen.messenger.util.TimeProvider;

import javax.inject.Provider;

public final class AppRatingRepository_Factory implements Factory<AppRatingRepository> {
    public final Provider<AppRatingStorage> storageProvider;
    public final Provider<AppRatingApiClient> apiClientProvider;
    public final Provider<TimeProvider> timeProviderProvider;

    public AppRatingRepository_Factory(Provider<AppRatingStorage> storageProvider,
            Provider<AppRatingApiClient> apiClientProvider, Provider<TimeProvider> timeProviderProvider) {
        this.storageProvider = storageProvider;
        this.apiClientProvider = apiClientProvider;
        this.timeProviderProvider = timeProviderProvider;
    }

    @Override
    public AppRatingRepository get() {
        // The provider order matches the repository constructor: storage, then API client, then
        // time provider.
        return newInstance(storageProvider.get(), apiClientProvider.get(), timeProviderProvider.get());
    }

    public static AppRatingRepository_Factory create(Provider<AppRatingStorage> storageProvider,
            Provider<AppRatingApiClient> apiClientProvider, Provider<TimeProvider> timeProviderProvider) {
        return new AppRatingRepository_Factory(storageProvider, apiClientProvider, timeProviderProvider);
    }

    public static AppRatingRepository newInstance(AppRatingStorage storage, AppRatingApiClient client,
            TimeProvider provider) {
        return new AppRatingRepository(storage, client, provider);
    }
}
