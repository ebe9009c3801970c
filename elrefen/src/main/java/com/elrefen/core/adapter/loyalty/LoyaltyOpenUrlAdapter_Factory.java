/*
 * Builds LoyaltyOpenUrlAdapter objects for injection. create wraps two providers, one for the
 * deep-link processor with web view fallback and one for the URI parser. Each get call pulls one
 * value from each provider and passes them to newInstance, which calls the adapter constructor.
 * The factory keeps no adapter between calls.
 */
package com.elrefen.core.adapter.loyalty;

import dagger.internal.Factory;

import com.lordalin.platform.commons.util.UriParser;
import com.elrefen.messenger.deeplinking.domain.ProcessDeepLinkWithWebViewFallback;

import javax.inject.Provider;

public final class LoyaltyOpenUrlAdapter_Factory implements Factory<LoyaltyOpenUrlAdapter> {
    public final Provider<ProcessDeepLinkWithWebViewFallback> processDeepLinkWithWebViewFallbackProvider;

    public final Provider<UriParser> uriParserProvider;

    public LoyaltyOpenUrlAdapter_Factory(
            Provider<ProcessDeepLinkWithWebViewFallback> processDeepLinkWithWebViewFallbackProvider,
            Provider<UriParser> uriParserProvider) {
        this.processDeepLinkWithWebViewFallbackProvider = processDeepLinkWithWebViewFallbackProvider;
        this.uriParserProvider = uriParserProvider;
    }

    @Override
    public LoyaltyOpenUrlAdapter get() {
        // Both providers are read on every call, in argument order. Whether they hand back shared
        // or new objects is up to the providers.
        return newInstance(processDeepLinkWithWebViewFallbackProvider.get(),
                uriParserProvider.get());
    }

    public static LoyaltyOpenUrlAdapter_Factory create(
            Provider<ProcessDeepLinkWithWebViewFallback> processDeepLinkWithWebViewFallbackProvider,
            Provider<UriParser> uriParserProvider) {
        return new LoyaltyOpenUrlAdapter_Factory(processDeepLinkWithWebViewFallbackProvider,
                uriParserProvider);
    }

    /**
     * Lets callers that already hold both dependencies build the adapter without providers.
     * Argument order must match the adapter constructor.
     */
    public static LoyaltyOpenUrlAdapter newInstance(
            ProcessDeepLinkWithWebViewFallback processDeepLinkWithWebViewFallback,
            UriParser uriParser) {
        return new LoyaltyOpenUrlAdapter(processDeepLinkWithWebViewFallback, uriParser);
    }
}
