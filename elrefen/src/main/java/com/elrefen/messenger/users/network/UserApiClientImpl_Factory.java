/*
 * Builds UserApiClientImpl instances for Dagger from an ApiClient provider and a
 * UserDTOToUserModelMapper provider. create() just stores both providers. get() resolves them on
 * every call and passes them to newInstance(), which invokes the constructor, so each get() yields
 * a new client.
 */
package com.elrefen.messenger.users.network;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.ApiClient;
import com.elrefen.messenger.users.mapper.UserDTOToUserModelMapper;

import javax.inject.Provider;

public final class UserApiClientImpl_Factory implements Factory<UserApiClientImpl> {
    public final Provider<ApiClient> apiClientProvider;
    public final Provider<UserDTOToUserModelMapper> userDTOToUserModelMapperProvider;

    public UserApiClientImpl_Factory(Provider<ApiClient> provider, Provider<UserDTOToUserModelMapper> provider2) {
        this.apiClientProvider = provider;
        this.userDTOToUserModelMapperProvider = provider2;
    }

    @Override
    public UserApiClientImpl get() {
        // The mapper provider is also resolved on each call, so whether clients share one mapper
        // depends on that provider.
        return newInstance(this.apiClientProvider.get(), this.userDTOToUserModelMapperProvider.get());
    }

    public static UserApiClientImpl_Factory create(Provider<ApiClient> provider, Provider<UserDTOToUserModelMapper> provider2) {
        return new UserApiClientImpl_Factory(provider, provider2);
    }

    public static UserApiClientImpl newInstance(ApiClient apiClient, UserDTOToUserModelMapper userDTOToUserModelMapper) {
        return new UserApiClientImpl(apiClient, userDTOToUserModelMapper);
    }
}
