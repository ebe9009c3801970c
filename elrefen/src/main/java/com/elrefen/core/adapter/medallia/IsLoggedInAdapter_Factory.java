/*
 * Builds IsLoggedInAdapter objects from a HasLoggedAccountInteractor provider: get fetches the
 * interactor and calls newInstance. MedalliaCoreModule_ProvideIsLoggedInFactory takes adapters of
 * this type through a provider of its own.
 */
package com.elrefen.core.adapter.medallia;

import dagger.internal.Factory;

import com.elrefen.messenger.multiaccount.usecase.ioc.HasLoggedAccountInteractor;

import javax.inject.Provider;

public final class IsLoggedInAdapter_Factory implements Factory<IsLoggedInAdapter> {
    public final Provider<HasLoggedAccountInteractor> hasLoggedAccountInteractorProvider;

    public IsLoggedInAdapter_Factory(
            Provider<HasLoggedAccountInteractor> hasLoggedAccountInteractorProvider) {
        this.hasLoggedAccountInteractorProvider = hasLoggedAccountInteractorProvider;
    }

    @Override
    public IsLoggedInAdapter get() {
        return newInstance(hasLoggedAccountInteractorProvider.get());
    }

    public static IsLoggedInAdapter_Factory create(
            Provider<HasLoggedAccountInteractor> hasLoggedAccountInteractorProvider) {
        return new IsLoggedInAdapter_Factory(hasLoggedAccountInteractorProvider);
    }

    /**
     * The input is the HasLoggedAccountInteractor from the ioc package, not the HasLoggedAccount
     * use case that HasLoggedAccountAdapter takes.
     */
    public static IsLoggedInAdapter newInstance(HasLoggedAccountInteractor hasLoggedAccountInteractor) {
        return new IsLoggedInAdapter(hasLoggedAccountInteractor);
    }

}
