/*
 * Produces GetProductId objects, each built on a PalitagemRepository that get pulls from the
 * stored provider and hands to newInstance.
 */
package com.elrefen.palitagem.domain;

import dagger.internal.Factory;

import com.elrefen.palitagem.data.PalitagemRepository;

import javax.inject.Provider;

public final class GetProductId_Factory implements Factory<GetProductId> {
  public final Provider<PalitagemRepository> repositoryProvider;

  public GetProductId_Factory(Provider<PalitagemRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetProductId get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Only keeps the provider; no repository is requested here, that waits until get runs.
   */
  public static GetProductId_Factory create(Provider<PalitagemRepository> repositoryProvider) {
    return new GetProductId_Factory(repositoryProvider);
  }

  public static GetProductId newInstance(PalitagemRepository repository) {
    return new GetProductId(repository);
  }
}
