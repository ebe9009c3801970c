/*
 * Dagger factory that assembles a domain URI processor from a secure URI validator, a deep link
 * host validator and a deep link handler with web view fallback. create stores the three
 * providers. get resolves each provider in that order and passes the results to newInstance, which
 * constructs a new processor on every call. newInstance follows the argument order of the
 * processor constructor, so changing that constructor means updating get and newInstance together.
 */
package com.elrefen.messenger.datamodel.uris;

import dagger.internal.Factory;

import com.elrefen.messenger.deeplinking.DeepLinkHostValidator;
import com.elrefen.messenger.deeplinking.domain.ProcessDeepLinkWithWebViewFallback;
import com.elrefen.web.SecureUriValidator;

import javax.inject.Provider;

public final class DomainUriProcessor_Factory implements Factory<DomainUriProcessor> {
  public final Provider<SecureUriValidator> secureUriValidatorProvider;
  public final Provider<DeepLinkHostValidator> deepLinkHostValidatorProvider;
  public final Provider<ProcessDeepLinkWithWebViewFallback> processDeepLinkWithWebViewFallbackProvider;

  public DomainUriProcessor_Factory(Provider<SecureUriValidator> secureUriValidatorProvider,
      Provider<DeepLinkHostValidator> deepLinkHostValidatorProvider,
      Provider<ProcessDeepLinkWithWebViewFallback> processDeepLinkWithWebViewFallbackProvider) {
    this.secureUriValidatorProvider = secureUriValidatorProvider;
    this.deepLinkHostValidatorProvider = deepLinkHostValidatorProvider;
    this.processDeepLinkWithWebViewFallbackProvider = processDeepLinkWithWebViewFallbackProvider;
  }

  @Override
  public DomainUriProcessor get() {
    // The providers are resolved on every call and nothing is cached here, so any sharing of
    // instances depends on how the providers themselves are bound.
    return newInstance(secureUriValidatorProvider.get(), deepLinkHostValidatorProvider.get(), processDeepLinkWithWebViewFallbackProvider.get());
  }

  public static DomainUriProcessor_Factory create(
      Provider<SecureUriValidator> secureUriValidatorProvider,
      Provider<DeepLinkHostValidator> deepLinkHostValidatorProvider,
      Provider<ProcessDeepLinkWithWebViewFallback> processDeepLinkWithWebViewFallbackProvider) {
    return new DomainUriProcessor_Factory(secureUriValidatorProvider, deepLinkHostValidatorProvider, processDeepLinkWithWebViewFallbackProvider);
  }

  public static DomainUriProcessor newInstance(SecureUriValidator secureUriValidator,
      DeepLinkHostValidator deepLinkHostValidator,
      ProcessDeepLinkWithWebViewFallback processDeepLinkWithWebViewFallback) {
    return new DomainUriProcessor(secureUriValidator, deepLinkHostValidator, processDeepLinkWithWebViewFallback);
  }
}
