/*
 * Builds ShouldTrackPaligemEvents objects from three inputs: a PalitagemRepository, an
 * IsPalitagemFeatureEnabled check and a HasLoggedAccount check. create and the constructor only
 * store the three providers; get resolves all three in turn and hands them to newInstance, which
 * calls the constructor. Every get produces a new object.
 */
package com.elrefen.palitagem.domain;

import dagger.internal.Factory;

import com.elrefen.palitagem.HasLoggedAccount;
import com.elrefen.palitagem.IsPalitagemFeatureEnabled;
import com.elrefen.palitagem.data.PalitagemRepository;

import javax.inject.Provider;

public final class ShouldTrackPaligemEvents_Factory implements Factory<ShouldTrackPaligemEvents> {
  public final Provider<PalitagemRepository> repositoryProvider;

  public final Provider<IsPalitagemFeatureEnabled> isFeatureEnabledProvider;

  public final Provider<HasLoggedAccount> hasLoggedAccountProvider;

  public ShouldTrackPaligemEvents_Factory(
      Provider<PalitagemRepository> repositoryProvider,
      Provider<IsPalitagemFeatureEnabled> isFeatureEnabledProvider,
      Provider<HasLoggedAccount> hasLoggedAccountProvider) {
    this.repositoryProvider = repositoryProvider;
    this.isFeatureEnabledProvider = isFeatureEnabledProvider;
    this.hasLoggedAccountProvider = hasLoggedAccountProvider;
  }

  @Override
  public ShouldTrackPaligemEvents get() {
    // Providers are resolved left to right: the repository first, then the feature check, then the
    // account check. The arguments must stay in the constructor's order.
    return newInstance(
        repositoryProvider.get(), isFeatureEnabledProvider.get(), hasLoggedAccountProvider.get());
  }

  public static ShouldTrackPaligemEvents_Factory create(
      Provider<PalitagemRepository> repositoryProvider,
      Provider<IsPalitagemFeatureEnabled> isFeatureEnabledProvider,
      Provider<HasLoggedAccount> hasLoggedAccountProvider) {
    return new ShouldTrackPaligemEvents_Factory(
        repositoryProvider, isFeatureEnabledProvider, hasLoggedAccountProvider);
  }

  /**
   * Works without the injector, so the object can also be built from inputs made by hand.
   */
  public static ShouldTrackPaligemEvents newInstance(
      PalitagemRepository repository,
      IsPalitagemFeatureEnabled isFeatureEnabled,
      HasLoggedAccount hasLoggedAccount) {
    return new ShouldTrackPaligemEvents(repository, isFeatureEnabled, hasLoggedAccount);
  }
}
