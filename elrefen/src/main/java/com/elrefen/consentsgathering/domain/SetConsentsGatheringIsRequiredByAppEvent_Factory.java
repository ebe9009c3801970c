/*
 * Builds SetConsentsGatheringIsRequiredByAppEvent use cases for Dagger. Its only dependency is a
 * ConsentsGatheringRepository, which is taken from repositoryProvider when get() runs, so nothing
 * is resolved when the factory itself is constructed or created.
 */
package com.elrefen.consentsgathering.domain;

import dagger.internal.Factory;

import com.elrefen.consentsgathering.data.ConsentsGatheringRepository;

import javax.inject.Provider;

public final class SetConsentsGatheringIsRequiredByAppEvent_Factory implements Factory<SetConsentsGatheringIsRequiredByAppEvent> {
  /**
   * Held as a Provider rather than as a repository, so each get() asks the binding again instead
   * of reusing one captured object.
   */
  public final Provider<ConsentsGatheringRepository> repositoryProvider;

  public SetConsentsGatheringIsRequiredByAppEvent_Factory(
      Provider<ConsentsGatheringRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetConsentsGatheringIsRequiredByAppEvent get() {
    return newInstance(repositoryProvider.get());
  }

  public static SetConsentsGatheringIsRequiredByAppEvent_Factory create(
      Provider<ConsentsGatheringRepository> repositoryProvider) {
    return new SetConsentsGatheringIsRequiredByAppEvent_Factory(repositoryProvider);
  }

  public static SetConsentsGatheringIsRequiredByAppEvent newInstance(
      ConsentsGatheringRepository repository) {
    return new SetConsentsGatheringIsRequiredByAppEvent(repository);
  }
}
