/*
 * Builds LoadMedalliaConfig objects, each given the MedalliaConfigRepository that the provider
 * returns when get() is called.
 */
package com.elrefen.medallia.domain;

import dagger.internal.Factory;

import com.elrefen.medallia.data.MedalliaConfigRepository;

import javax.inject.Provider;

public final class LoadMedalliaConfig_Factory implements Factory<LoadMedalliaConfig> {
  public final Provider<MedalliaConfigRepository> repositoryProvider;

  public LoadMedalliaConfig_Factory(Provider<MedalliaConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoadMedalliaConfig get() {
    // A new LoadMedalliaConfig is built per call; whether the repository is shared between those
    // objects is decided by the provider, not here.
    return newInstance(repositoryProvider.get());
  }

  public static LoadMedalliaConfig_Factory create(
      Provider<MedalliaConfigRepository> repositoryProvider) {
    return new LoadMedalliaConfig_Factory(repositoryProvider);
  }

  public static LoadMedalliaConfig newInstance(MedalliaConfigRepository repository) {
    return new LoadMedalliaConfig(repository);
  }
}
