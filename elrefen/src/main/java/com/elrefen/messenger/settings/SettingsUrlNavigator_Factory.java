/*
 * Dagger factory that builds a SettingsUrlNavigator from four providers. create stores the
 * providers without resolving them. Each get() resolves all four and passes them to newInstance,
 * so every call yields a new navigator.
 */
package com.elrefen.messenger.settings;

import dagger.internal.Factory;

import com.lordalin.platform.commons.util.UriParser;
import com.elrefen.inbox.adapter.WhiteNavBarsEnabled;
import com.elrefen.messenger.config.usecase.GetDeveloperOverriddenWebappUrl;
import com.elrefen.messenger.deeplinking.domain.ProcessDeepLinkWithWebViewFallback;

import javax.inject.Provider;

public final class SettingsUrlNavigator_Factory implements Factory<SettingsUrlNavigator> {
    public final Provider<GetDeveloperOverriddenWebappUrl> getDeveloperOverriddenWebappUrlProvider;
    public final Provider<ProcessDeepLinkWithWebViewFallback> processDeepLinkWithWebViewFallbackProvider;
    public final Provider<UriParser> uriParserProvider;
    public final Provider<WhiteNavBarsEnabled> whiteNavBarsEnabledProvider;

    /**
     * The parameter order matches SettingsUrlNavigator's constructor; the providers are stored,
     * not called, so nothing is created until get().
     */
    public SettingsUrlNavigator_Factory(Provider<GetDeveloperOverriddenWebappUrl> provider, Provider<ProcessDeepLinkWithWebViewFallback> provider2, Provider<UriParser> provider3, Provider<WhiteNavBarsEnabled> provider4) {
        this.getDeveloperOverriddenWebappUrlProvider = provider;
        this.processDeepLinkWithWebViewFallbackProvider = provider2;
        this.uriParserProvider = provider3;
        this.whiteNavBarsEnabledProvider = provider4;
    }

    @Override // javax.inject.Provider
    public SettingsUrlNavigator get() {
        // Each call queries every provider again, so any sharing of instances comes from how those
        // providers are scoped.
        return newInstance(this.getDeveloperOverriddenWebappUrlProvider.get(), this.processDeepLinkWithWebViewFallbackProvider.get(), this.uriParserProvider.get(), this.whiteNavBarsEnabledProvider.get());
    }

    public static SettingsUrlNavigator_Factory create(Provider<GetDeveloperOverriddenWebappUrl> provider, Provider<ProcessDeepLinkWithWebViewFallback> provider2, Provider<UriParser> provider3, Provider<WhiteNavBarsEnabled> provider4) {
        return new SettingsUrlNavigator_Factory(provider, provider2, provider3, provider4);
    }

    /**
     * Builds the navigator directly from ready instances, skipping the providers.
     */
    public static SettingsUrlNavigator newInstance(GetDeveloperOverriddenWebappUrl getDeveloperOverriddenWebappUrl, ProcessDeepLinkWithWebViewFallback processDeepLinkWithWebViewFallback, UriParser uriParser, WhiteNavBarsEnabled whiteNavBarsEnabled) {
        return new SettingsUrlNavigator(getDeveloperOverriddenWebappUrl, processDeepLinkWithWebViewFallback, uriParser, whiteNavBarsEnabled);
    }
}
