/*
 * Supplies the UserApiClient binding by asking GetUsersDataModule to turn a UserApiClientImpl into
 * the interface type. get() resolves the implementation from its provider on every call and
 * delegates to the static provideGetUsersDataApiClient. Callers that already hold a module and an
 * implementation can call that static method directly.
 */
package com.elrefen.messenger.users.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.users.network.UserApiClient;
import com.elrefen.messenger.users.network.UserApiClientImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GetUsersDataModule_ProvideGetUsersDataApiClientFactory implements Factory<UserApiClient> {
    public final GetUsersDataModule module;
    public final Provider<UserApiClientImpl> userApiClientImplProvider;

    public GetUsersDataModule_ProvideGetUsersDataApiClientFactory(GetUsersDataModule getUsersDataModule, Provider<UserApiClientImpl> provider) {
        this.module = getUsersDataModule;
        this.userApiClientImplProvider = provider;
    }

    @Override
    public UserApiClient get() {
        return provideGetUsersDataApiClient(this.module, this.userApiClientImplProvider.get());
    }

    public static GetUsersDataModule_ProvideGetUsersDataApiClientFactory create(GetUsersDataModule getUsersDataModule, Provider<UserApiClientImpl> provider) {
        return new GetUsersDataModule_ProvideGetUsersDataApiClientFactory(getUsersDataModule, provider);
    }

    public static UserApiClient provideGetUsersDataApiClient(GetUsersDataModule getUsersDataModule, UserApiClientImpl userApiClientImpl) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so this factory never hands out a null UserApiClient.
        return Preconditions.checkNotNullFromProvides(getUsersDataModule.provideGetUsersDataApiClient(userApiClientImpl));
    }
}
