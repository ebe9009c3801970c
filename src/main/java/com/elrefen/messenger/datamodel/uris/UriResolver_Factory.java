/*
 * Dagger factory for the URI resolver: get resolves the domain and external processor providers
 * and hands them to newInstance, which builds a new resolver that tries the domain processor first
 * and the external one second.
 */
package com.elrefen.messenger.datamodel.uris;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UriResolver_Factory implements Factory<UriResolver> {
  public final Provider<DomainUriProcessor> domainUriProcessorProvider;
  public final Provider<ExternalUriProcessor> externalUriProcessorProvider;

  public UriResolver_Factory(Provider<DomainUriProcessor> domainUriProcessorProvider,
      Provider<ExternalUriProcessor> externalUriProcessorProvider) {
    this.domainUriProcessorProvider = domainUriProcessorProvider;
    this.externalUriProcessorProvider = externalUriProcessorProvider;
  }

  @Override
  public UriResolver get() {
    return newInstance(domainUriProcessorProvider.get(), externalUriProcessorProvider.get());
  }

  public static UriResolver_Factory create(
      Provider<DomainUriProcessor> domainUriProcessorProvider,
      Provider<ExternalUriProcessor> externalUriProcessorProvider) {
    return new UriResolver_Factory(domainUriProcessorProvider, externalUriProcessorProvider);
  }

  /**
   * The parameters are typed Object and cast on use, so passing anything other than the two
   * processor types throws ClassCastException.
   */
  public static UriResolver newInstance(Object domainUriProcessor,
      Object externalUriProcessor) {
    return new UriResolver((DomainUriProcessor) domainUriProcessor, (ExternalUriProcessor) externalUriProcessor);
  }
}
