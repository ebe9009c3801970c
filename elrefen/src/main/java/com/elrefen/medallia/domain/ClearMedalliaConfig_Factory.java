/*
 * Builds ClearMedalliaConfig objects, each holding the MedalliaConfigRepository returned by the
 * repository provider when get() runs.
 */
package com.elrefen.medallia.domain;

import dagger.internal.Factory;

import com.elrefen.medallia.data.MedalliaConfigRepository;

import javax.inject.Provider;

public final class ClearMedalliaConfig_Factory implements Factory<ClearMedalliaConfig> {
  public final Provider<MedalliaConfigRepository> repositoryProvider;

  public ClearMedalliaConfig_Factory(Provider<MedalliaConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ClearMedalliaConfig get() {
    // A new ClearMedalliaConfig is made on each call and nothing here caches it, so callers that
    // need one shared object must keep the result themselves.
    return newInstance(repositoryProvider.get());
  }

  public static ClearMedalliaConfig_Factory create(
      Provider<MedalliaConfigRepository> repositoryProvider) {
    return new ClearMedalliaConfig_Factory(repositoryProvider);
  }

  public static ClearMedalliaConfig newInstance(MedalliaConfigRepository repository) {
    return new ClearMedalliaConfig(repository);
  }
}
