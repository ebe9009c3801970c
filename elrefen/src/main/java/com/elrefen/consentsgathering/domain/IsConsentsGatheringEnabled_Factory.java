/*
 * Builds IsConsentsGatheringEnabled use cases for Dagger from a ConsentsGatheringRepository
 * provider, on the same path as the other consents factories: create stores the provider, get()
 * resolves it, and newInstance calls the constructor.
 */
package com.elrefen.consentsgathering.domain;

import dagger.internal.Factory;

import com.elrefen.consentsgathering.data.ConsentsGatheringRepository;

import javax.inject.Provider;

public final class IsConsentsGatheringEnabled_Factory implements Factory<IsConsentsGatheringEnabled> {
  public final Provider<ConsentsGatheringRepository> repositoryProvider;

  public IsConsentsGatheringEnabled_Factory(
      Provider<ConsentsGatheringRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IsConsentsGatheringEnabled get() {
    return newInstance(repositoryProvider.get());
  }

  public static IsConsentsGatheringEnabled_Factory create(
      Provider<ConsentsGatheringRepository> repositoryProvider) {
    return new IsConsentsGatheringEnabled_Factory(repositoryProvider);
  }

  /**
   * Bypasses the provider entirely, so callers such as tests can pass a repository they built by
   * hand.
   */
  public static IsConsentsGatheringEnabled newInstance(ConsentsGatheringRepository repository) {
    return new IsConsentsGatheringEnabled(repository);
  }
}
