/*
 * Assembles a WebNavigationCoordinator from ten collaborators, each kept behind its own Provider,
 * so none is resolved until get() runs. The fields are declared in a different order from the
 * parameters, so the constructor binds parameters to fields by name. get() then reads every
 * provider and passes the values by position to newInstance, which forwards them unchanged to the
 * coordinator constructor. create() offers the same construction as a static call, and each get()
 * yields a new coordinator.
 */
package com.elrefen.web;

import dagger.internal.Factory;

import com.elrefen.web.adapter.GetTopModeHomeUrls;
import com.elrefen.web.adapter.GetWebConfiguration;
import com.elrefen.web.adapter.IsDebugEnabled;
import com.elrefen.web.usecase.GetExternalRenewSessionUrl;
import com.elrefen.web.usecase.GetReloadUrl;
import com.elrefen.web.usecase.GetWebNavigationModeForUrl;
import com.elrefen.web.usecase.ShouldUseJavascriptBridge;

import javax.inject.Provider;

public final class WebNavigationCoordinator_Factory implements Factory<WebNavigationCoordinator> {
    public final Provider<SecureUriValidator> secureUriValidatorProvider;
    public final Provider<GetWebConfiguration> getWebConfigurationProvider;
    public final Provider<GetWebNavigationModeForUrl> getWebNavigationModeForUrlProvider;
    public final Provider<GetReloadUrl> getReloadUrlProvider;
    public final Provider<GetExternalRenewSessionUrl> getExternalRenewSessionUrlProvider;
    public final Provider<GetTopModeHomeUrls> getTopModeHomeUrlsProvider;
    /**
     * CurrentSectionState is one of the ten injected values. The factory keeps no copy of it, so
     * whether coordinators share one state object depends entirely on what this provider returns.
     */
    public final Provider<CurrentSectionState> currentSectionStateProvider;
    public final Provider<IsDebugEnabled> isDebugEnabledProvider;
    public final Provider<ShouldUseJavascriptBridge> shouldUseJavascriptBridgeProvider;
    public final Provider<WebviewDebugLogger> webviewDebugLoggerProvider;

    /**
     * Parameter order is the contract shared with create() and newInstance(). provider is
     * GetWebNavigationModeForUrl, provider2 is GetWebConfiguration, provider3 is
     * CurrentSectionState, and so on through provider10, ShouldUseJavascriptBridge. Every
     * parameter is a Provider of a distinct type, so a call site with two arguments swapped fails
     * to compile instead of miswiring.
     */
    public WebNavigationCoordinator_Factory(Provider<GetWebNavigationModeForUrl> provider, Provider<GetWebConfiguration> provider2, Provider<CurrentSectionState> provider3, Provider<SecureUriValidator> provider4, Provider<WebviewDebugLogger> provider5, Provider<IsDebugEnabled> provider6, Provider<GetReloadUrl> provider7, Provider<GetExternalRenewSessionUrl> provider8, Provider<GetTopModeHomeUrls> provider9, Provider<ShouldUseJavascriptBridge> provider10) {
        this.getWebNavigationModeForUrlProvider = provider;
        this.getWebConfigurationProvider = provider2;
        this.currentSectionStateProvider = provider3;
        this.secureUriValidatorProvider = provider4;
        this.webviewDebugLoggerProvider = provider5;
        this.isDebugEnabledProvider = provider6;
        this.getReloadUrlProvider = provider7;
        this.getExternalRenewSessionUrlProvider = provider8;
        this.getTopModeHomeUrlsProvider = provider9;
        this.shouldUseJavascriptBridgeProvider = provider10;
    }

    @Override
    public WebNavigationCoordinator get() {
        // Java evaluates arguments left to right, so providers are resolved in constructor order,
        // not field order. If any provider's get() throws, the later providers are never asked and
        // no coordinator is built.
        return newInstance(this.getWebNavigationModeForUrlProvider.get(), this.getWebConfigurationProvider.get(), this.currentSectionStateProvider.get(), this.secureUriValidatorProvider.get(), this.webviewDebugLoggerProvider.get(), this.isDebugEnabledProvider.get(), this.getReloadUrlProvider.get(), this.getExternalRenewSessionUrlProvider.get(), this.getTopModeHomeUrlsProvider.get(), this.shouldUseJavascriptBridgeProvider.get());
    }

    /**
     * No checks are made here, so a null provider only surfaces when get() dereferences it.
     */
    public static WebNavigationCoordinator_Factory create(Provider<GetWebNavigationModeForUrl> provider, Provider<GetWebConfiguration> provider2, Provider<CurrentSectionState> provider3, Provider<SecureUriValidator> provider4, Provider<WebviewDebugLogger> provider5, Provider<IsDebugEnabled> provider6, Provider<GetReloadUrl> provider7, Provider<GetExternalRenewSessionUrl> provider8, Provider<GetTopModeHomeUrls> provider9, Provider<ShouldUseJavascriptBridge> provider10) {
        return new WebNavigationCoordinator_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    public static WebNavigationCoordinator newInstance(GetWebNavigationModeForUrl getWebNavigationModeForUrl, GetWebConfiguration getWebConfiguration, CurrentSectionState currentSectionState, SecureUriValidator secureUriValidator, WebviewDebugLogger webviewDebugLogger, IsDebugEnabled isDebugEnabled, GetReloadUrl getReloadUrl, GetExternalRenewSessionUrl getExternalRenewSessionUrl, GetTopModeHomeUrls getTopModeHomeUrls, ShouldUseJavascriptBridge shouldUseJavascriptBridge) {
        // Arguments go straight through in the order received, so this parameter list has to stay
        // aligned with the coordinator constructor's.
        WebNavigationCoordinator webNavigationCoordinator = new WebNavigationCoordinator(getWebNavigationModeForUrl, getWebConfiguration, currentSectionState, secureUriValidator, webviewDebugLogger, isDebugEnabled, getReloadUrl, getExternalRenewSessionUrl, getTopModeHomeUrls, shouldUseJavascriptBridge);
        return webNavigationCoordinator;
    }
}
