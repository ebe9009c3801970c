/*
 * Wraps a provider of the HasLoggedAccount use case. Each get call turns into a new
 * HasLoggedAccountAdapter built around whatever instance the provider returns.
 */
package com.elrefen.core.adapter.maintenance;

import dagger.internal.Factory;

import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount;

import javax.inject.Provider;

public final class HasLoggedAccountAdapter_Factory implements Factory<HasLoggedAccountAdapter> {
    public final Provider<HasLoggedAccount> hasLoggedAccountProvider;

    public HasLoggedAccountAdapter_Factory(Provider<HasLoggedAccount> hasLoggedAccountProvider) {
        this.hasLoggedAccountProvider = hasLoggedAccountProvider;
    }

    @Override
    public HasLoggedAccountAdapter get() {
        // The provider is resolved here rather than in the constructor, so the use case is
        // obtained only when an adapter is requested.
        return newInstance(hasLoggedAccountProvider.get());
    }

    public static HasLoggedAccountAdapter_Factory create(
            Provider<HasLoggedAccount> hasLoggedAccountProvider) {
        return new HasLoggedAccountAdapter_Factory(hasLoggedAccountProvider);
    }

    public static HasLoggedAccountAdapter newInstance(HasLoggedAccount hasLoggedAccount) {
        return new HasLoggedAccountAdapter(hasLoggedAccount);
    }
}
