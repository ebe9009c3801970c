/*
 * Dagger factory for LoginApiClient. It pulls an ApiClient from the injected provider each time it
 * builds a client.
 */
package com.elrefen.messenger.global.novum.network;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.ApiClient;

import javax.inject.Provider;

public final class LoginApiClient_Factory implements Factory<LoginApiClient> {
    public final Provider<ApiClient> provider;

    public LoginApiClient_Factory(Provider<ApiClient> provider) {
        this.provider = provider;
    }

    @Override
    public LoginApiClient get() {
        // A new LoginApiClient is built on every call. Whether the ApiClient is shared depends on
        // the provider passed to create().
        return newInstance(this.provider.get());
    }

    public static LoginApiClient_Factory create(Provider<ApiClient> provider) {
        return new LoginApiClient_Factory(provider);
    }

    public static LoginApiClient newInstance(ApiClient apiClient) {
        return new LoginApiClient(apiClient);
    }
}
