/*
 * Builds SetCoolDownPeriodStart objects around a MedalliaConfigRepository taken from a provider;
 * the factory stores only the provider and asks it again on every get().
 */
package com.elrefen.medallia.domain;

import dagger.internal.Factory;

import com.elrefen.medallia.data.MedalliaConfigRepository;

import javax.inject.Provider;

public final class SetCoolDownPeriodStart_Factory implements Factory<SetCoolDownPeriodStart> {
  public final Provider<MedalliaConfigRepository> repositoryProvider;

  public SetCoolDownPeriodStart_Factory(Provider<MedalliaConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetCoolDownPeriodStart get() {
    return newInstance(repositoryProvider.get());
  }

  public static SetCoolDownPeriodStart_Factory create(
      Provider<MedalliaConfigRepository> repositoryProvider) {
    return new SetCoolDownPeriodStart_Factory(repositoryProvider);
  }

  /**
   * Direct construction path: takes a repository the caller already has and wraps it in a new
   * SetCoolDownPeriodStart without touching any provider.
   */
  public static SetCoolDownPeriodStart newInstance(MedalliaConfigRepository repository) {
    return new SetCoolDownPeriodStart(repository);
  }
}
