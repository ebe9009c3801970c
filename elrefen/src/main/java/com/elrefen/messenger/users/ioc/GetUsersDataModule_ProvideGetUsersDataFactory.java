/*
 * Supplies the GetUsersData binding from a GetUsersDataInteractor that get() obtains through its
 * provider on each call.
 */
package com.elrefen.messenger.users.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.users.interactor.GetUsersData;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GetUsersDataModule_ProvideGetUsersDataFactory implements Factory<GetUsersData> {
    public final Provider<GetUsersDataInteractor> interactorProvider;
    public final GetUsersDataModule module;

    public GetUsersDataModule_ProvideGetUsersDataFactory(GetUsersDataModule getUsersDataModule, Provider<GetUsersDataInteractor> provider) {
        this.module = getUsersDataModule;
        this.interactorProvider = provider;
    }

    @Override
    public GetUsersData get() {
        return provideGetUsersData(this.module, this.interactorProvider.get());
    }

    public static GetUsersDataModule_ProvideGetUsersDataFactory create(GetUsersDataModule getUsersDataModule, Provider<GetUsersDataInteractor> provider) {
        return new GetUsersDataModule_ProvideGetUsersDataFactory(getUsersDataModule, provider);
    }

    /**
     * The parameter is typed Object and cast to GetUsersDataInteractor, so passing anything else
     * throws ClassCastException. No module method is invoked, and the interactor itself is
     * returned as the GetUsersData. This compiles only because the interactor type is a
     * GetUsersData. checkNotNullFromProvides rejects a null interactor with a
     * NullPointerException.
     */
    public static GetUsersData provideGetUsersData(GetUsersDataModule getUsersDataModule, Object obj) {
        GetUsersDataInteractor interactor = (GetUsersDataInteractor) obj;
        // fails fast on a null module
        getUsersDataModule.getClass();
        return Preconditions.checkNotNullFromProvides(interactor);
    }
}
