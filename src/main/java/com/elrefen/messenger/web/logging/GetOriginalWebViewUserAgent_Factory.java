/*
 * Creates GetOriginalWebViewUserAgent use cases on top of an OriginalWebViewUserAgentRepository
 * taken from a Provider; create stores the provider, and get() resolves it and passes the result
 * to newInstance.
 */
package com.elrefen.messenger.web.logging;

import inject.Factory;

import com.elrefen.messenger.web.logging.data.OriginalWebViewUserAgentRepository;

import javax.inject.Provider;

public final class GetOriginalWebViewUserAgent_Factory
    implements Factory<GetOriginalWebViewUserAgent> {
  public final Provider<OriginalWebViewUserAgentRepository> repositoryProvider;

  public GetOriginalWebViewUserAgent_Factory(
      Provider<OriginalWebViewUserAgentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetOriginalWebViewUserAgent get() {
    // Each call resolves the provider again and builds a separate use case around the repository
    // it returns.
    return newInstance(repositoryProvider.get());
  }

  public static GetOriginalWebViewUserAgent_Factory create(
      Provider<OriginalWebViewUserAgentRepository> repositoryProvider) {
    return new GetOriginalWebViewUserAgent_Factory(repositoryProvider);
  }

  public static GetOriginalWebViewUserAgent newInstance(
      OriginalWebViewUserAgentRepository repository) {
    return new GetOriginalWebViewUserAgent(repository);
  }
}
