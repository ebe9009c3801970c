/*
 * Dagger factory that wraps an ApiClient in a new AppRatingApiClient. get() pulls the ApiClient
 * from its provider and passes it to newInstance. create builds the factory from a provider, and
 * newInstance builds the client directly from a value.
 */
package com.elrefen.apprating.data.api;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.ApiClient;

import javax.inject.Provider;

public final class AppRatingApiClient_Factory implements Factory<AppRatingApiClient> {
    public final Provider<ApiClient> apiClientProvider;

    public AppRatingApiClient_Factory(Provider<ApiClient> apiClientProvider) {
        this.apiClientProvider = apiClientProvider;
    }

    @Override
    public AppRatingApiClient get() {
        return newInstance(apiClientProvider.get());
    }

    public static AppRatingApiClient_Factory create(Provider<ApiClient> apiClientProvider) {
        return new AppRatingApiClient_Factory(apiClientProvider);
    }

    public static AppRatingApiClient newInstance(ApiClient client) {
        return new AppRatingApiClient(client);
    }
}
