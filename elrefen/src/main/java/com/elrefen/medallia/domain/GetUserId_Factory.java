/*
 * Builds GetUserId objects around a MedalliaConfigRepository from a provider; every get() queries
 * the provider and returns a new GetUserId.
 */
package com.elrefen.medallia.domain;

import dagger.internal.Factory;

import com.elrefen.medallia.data.MedalliaConfigRepository;

import javax.inject.Provider;

public final class GetUserId_Factory implements Factory<GetUserId> {
  public final Provider<MedalliaConfigRepository> repositoryProvider;

  public GetUserId_Factory(Provider<MedalliaConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetUserId get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetUserId_Factory create(Provider<MedalliaConfigRepository> repositoryProvider) {
    return new GetUserId_Factory(repositoryProvider);
  }

  /**
   * Performs the same construction as get(), but takes the repository directly and bypasses the
   * provider.
   */
  public static GetUserId newInstance(MedalliaConfigRepository repository) {
    return new GetUserId(repository);
  }
}
