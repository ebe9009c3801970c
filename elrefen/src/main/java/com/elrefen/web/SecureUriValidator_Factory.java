/*
 * Builds SecureUriValidator objects from GetWebConfiguration, HasLoggedAccount and
 * IsValidDeepLinkHost values. The constructor stores one provider for each. get() resolves them in
 * that order and forwards the results to newInstance, which passes them unchanged to the validator
 * constructor.
 */
package com.elrefen.web;

import dagger.internal.Factory;

import com.elrefen.web.adapter.GetWebConfiguration;
import com.elrefen.web.adapter.HasLoggedAccount;
import com.elrefen.web.adapter.IsValidDeepLinkHost;

import javax.inject.Provider;

public final class SecureUriValidator_Factory implements Factory<SecureUriValidator> {
    public final Provider<GetWebConfiguration> getWebConfigurationProvider;
    public final Provider<HasLoggedAccount> hasLoggedAccountProvider;
    public final Provider<IsValidDeepLinkHost> isValidDeepLinkHostProvider;

    public SecureUriValidator_Factory(Provider<GetWebConfiguration> provider, Provider<HasLoggedAccount> provider2, Provider<IsValidDeepLinkHost> provider3) {
        this.getWebConfigurationProvider = provider;
        this.hasLoggedAccountProvider = provider2;
        this.isValidDeepLinkHostProvider = provider3;
    }

    @Override
    public SecureUriValidator get() {
        // Providers are resolved afresh on every call and the factory caches nothing. Whether
        // validators share collaborators therefore depends only on what the three providers
        // return.
        return newInstance(this.getWebConfigurationProvider.get(), this.hasLoggedAccountProvider.get(), this.isValidDeepLinkHostProvider.get());
    }

    /**
     * Static equivalent of the constructor, with the same parameter order.
     */
    public static SecureUriValidator_Factory create(Provider<GetWebConfiguration> provider, Provider<HasLoggedAccount> provider2, Provider<IsValidDeepLinkHost> provider3) {
        return new SecureUriValidator_Factory(provider, provider2, provider3);
    }

    public static SecureUriValidator newInstance(GetWebConfiguration getWebConfiguration, HasLoggedAccount hasLoggedAccount, IsValidDeepLinkHost isValidDeepLinkHost) {
        return new SecureUriValidator(getWebConfiguration, hasLoggedAccount, isValidDeepLinkHost);
    }
}
