/*
 * Builds GetEsimActivationFlowOverridedResult for Dagger from a TweakRepository provider. That
 * object is itself a dependency of EsimActivationFlowBL_Factory, so creating a BL triggers this
 * factory too.
 */
package com.elrefen.esim.domain;

import dagger.internal.Factory;

import com.elrefen.storage.tweaks.domain.TweakRepository;

import javax.inject.Provider;

public final class GetEsimActivationFlowOverridedResult_Factory implements Factory<GetEsimActivationFlowOverridedResult> {
  public final Provider<TweakRepository> tweakRepositoryProvider;

  public GetEsimActivationFlowOverridedResult_Factory(
      Provider<TweakRepository> tweakRepositoryProvider) {
    this.tweakRepositoryProvider = tweakRepositoryProvider;
  }

  @Override
  public GetEsimActivationFlowOverridedResult get() {
    // Fetches a TweakRepository from the provider on each call and wraps it in a new object.
    return newInstance(tweakRepositoryProvider.get());
  }

  public static GetEsimActivationFlowOverridedResult_Factory create(
      Provider<TweakRepository> tweakRepositoryProvider) {
    return new GetEsimActivationFlowOverridedResult_Factory(tweakRepositoryProvider);
  }

  /**
   * Builds the object directly from a repository, with no providers involved.
   */
  public static GetEsimActivationFlowOverridedResult newInstance(TweakRepository tweakRepository) {
    return new GetEsimActivationFlowOverridedResult(tweakRepository);
  }
}
