/*
 * Builds GetConsentsGatheringUrl use cases for Dagger, feeding each one the
 * ConsentsGatheringRepository obtained from repositoryProvider. The factory keeps only the
 * provider, and the repository is fetched once per get() call and never cached here.
 */
package com.elrefen.consentsgathering.domain;

import dagger.internal.Factory;

import com.elrefen.consentsgathering.data.ConsentsGatheringRepository;

import javax.inject.Provider;

public final class GetConsentsGatheringUrl_Factory implements Factory<GetConsentsGatheringUrl> {
  public final Provider<ConsentsGatheringRepository> repositoryProvider;

  public GetConsentsGatheringUrl_Factory(
      Provider<ConsentsGatheringRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetConsentsGatheringUrl get() {
    // A new use case is constructed on every call, even if the provider returns the same
    // repository each time.
    return newInstance(repositoryProvider.get());
  }

  public static GetConsentsGatheringUrl_Factory create(
      Provider<ConsentsGatheringRepository> repositoryProvider) {
    return new GetConsentsGatheringUrl_Factory(repositoryProvider);
  }

  public static GetConsentsGatheringUrl newInstance(ConsentsGatheringRepository repository) {
    return new GetConsentsGatheringUrl(repository);
  }
}
