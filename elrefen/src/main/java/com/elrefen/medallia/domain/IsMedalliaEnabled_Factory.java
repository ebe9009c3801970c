/*
 * Builds IsMedalliaEnabled objects from a MedalliaConfigRepository provider and an
 * IsFeatureEnabled provider. Both are queried on every get(), and the results are passed,
 * repository first, to the IsMedalliaEnabled constructor.
 */
package com.elrefen.medallia.domain;

import dagger.internal.Factory;

import com.elrefen.medallia.adapter.IsFeatureEnabled;
import com.elrefen.medallia.data.MedalliaConfigRepository;

import javax.inject.Provider;

public final class IsMedalliaEnabled_Factory implements Factory<IsMedalliaEnabled> {
  public final Provider<MedalliaConfigRepository> repositoryProvider;

  public final Provider<IsFeatureEnabled> featureEnabledProvider;

  /**
   * Neither provider is called or checked here; a null provider only surfaces as a
   * NullPointerException when get() runs.
   */
  public IsMedalliaEnabled_Factory(Provider<MedalliaConfigRepository> repositoryProvider,
      Provider<IsFeatureEnabled> featureEnabledProvider) {
    this.repositoryProvider = repositoryProvider;
    this.featureEnabledProvider = featureEnabledProvider;
  }

  @Override
  public IsMedalliaEnabled get() {
    return newInstance(repositoryProvider.get(), featureEnabledProvider.get());
  }

  public static IsMedalliaEnabled_Factory create(
      Provider<MedalliaConfigRepository> repositoryProvider,
      Provider<IsFeatureEnabled> featureEnabledProvider) {
    return new IsMedalliaEnabled_Factory(repositoryProvider, featureEnabledProvider);
  }

  public static IsMedalliaEnabled newInstance(MedalliaConfigRepository repository,
      IsFeatureEnabled featureEnabled) {
    // Callers that already hold both objects can use this to skip the providers.
    return new IsMedalliaEnabled(repository, featureEnabled);
  }
}
