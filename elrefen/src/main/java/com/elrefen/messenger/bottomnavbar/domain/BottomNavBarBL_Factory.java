/*
 * Supplies BottomNavBarBL objects by pulling seven dependencies from injected providers and
 * passing them to its constructor in a fixed order. The static create method only wraps the
 * providers into a factory whose get method can be called repeatedly. The static newInstance
 * method takes dependencies that are already resolved and skips the providers entirely. Every get
 * call resolves each provider anew and builds a separate BottomNavBarBL. Whether the dependencies
 * themselves are shared between those objects depends on what the providers return.
 */
package com.elrefen.messenger.bottomnavbar.domain;

import dagger.internal.Factory;

import com.elrefen.messenger.bottomnavbar.data.BottomNavBarRepository;
import com.elrefen.messenger.bottomnavbar.domain.deprecated.GetDeprecatedTabs;
import com.elrefen.messenger.config.ioc.AddTopModeHomeUrls;
import com.elrefen.messenger.config.ioc.ClearTopModeHomeUrls;
import com.elrefen.messenger.config.usecase.UpdateHomeUrlsTopMode;
import com.elrefen.messenger.topbar.ui.GetDefaultColorVariant;
import com.elrefen.storage.tweaks.domain.TweakRepository;

import javax.inject.Provider;

public final class BottomNavBarBL_Factory implements Factory<BottomNavBarBL> {
  /**
   * The seven provider fields are public and final. Each is set once in the constructor and read
   * on every get call.
   */
  public final Provider<BottomNavBarRepository> repositoryProvider;

  public final Provider<AddTopModeHomeUrls> addTopModeHomeUrlsProvider;

  public final Provider<ClearTopModeHomeUrls> clearTopModeHomeUrlsProvider;

  public final Provider<GetDeprecatedTabs> getDeprecatedTabsProvider;

  public final Provider<TweakRepository> tweakRepositoryProvider;

  public final Provider<GetDefaultColorVariant> getDefaultColorVariantProvider;

  public final Provider<UpdateHomeUrlsTopMode> updateHomeUrlsTopModeProvider;

  public BottomNavBarBL_Factory(Provider<BottomNavBarRepository> repositoryProvider,
      Provider<AddTopModeHomeUrls> addTopModeHomeUrlsProvider,
      Provider<ClearTopModeHomeUrls> clearTopModeHomeUrlsProvider,
      Provider<GetDeprecatedTabs> getDeprecatedTabsProvider,
      Provider<TweakRepository> tweakRepositoryProvider,
      Provider<GetDefaultColorVariant> getDefaultColorVariantProvider,
      Provider<UpdateHomeUrlsTopMode> updateHomeUrlsTopModeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.addTopModeHomeUrlsProvider = addTopModeHomeUrlsProvider;
    this.clearTopModeHomeUrlsProvider = clearTopModeHomeUrlsProvider;
    this.getDeprecatedTabsProvider = getDeprecatedTabsProvider;
    this.tweakRepositoryProvider = tweakRepositoryProvider;
    this.getDefaultColorVariantProvider = getDefaultColorVariantProvider;
    this.updateHomeUrlsTopModeProvider = updateHomeUrlsTopModeProvider;
  }

  @Override
  public BottomNavBarBL get() {
    // Providers are resolved left to right in constructor order, so any side effects of the
    // providers run in that sequence. A provider that throws stops the build before the
    // BottomNavBarBL constructor is reached.
    return newInstance(repositoryProvider.get(), addTopModeHomeUrlsProvider.get(),
        clearTopModeHomeUrlsProvider.get(), getDeprecatedTabsProvider.get(),
        tweakRepositoryProvider.get(), getDefaultColorVariantProvider.get(),
        updateHomeUrlsTopModeProvider.get());
  }

  /**
   * Takes the same seven providers as the constructor and only forwards them, so callers may use
   * either route to get a factory.
   */
  public static BottomNavBarBL_Factory create(Provider<BottomNavBarRepository> repositoryProvider,
      Provider<AddTopModeHomeUrls> addTopModeHomeUrlsProvider,
      Provider<ClearTopModeHomeUrls> clearTopModeHomeUrlsProvider,
      Provider<GetDeprecatedTabs> getDeprecatedTabsProvider,
      Provider<TweakRepository> tweakRepositoryProvider,
      Provider<GetDefaultColorVariant> getDefaultColorVariantProvider,
      Provider<UpdateHomeUrlsTopMode> updateHomeUrlsTopModeProvider) {
    return new BottomNavBarBL_Factory(repositoryProvider, addTopModeHomeUrlsProvider,
        clearTopModeHomeUrlsProvider, getDeprecatedTabsProvider, tweakRepositoryProvider,
        getDefaultColorVariantProvider, updateHomeUrlsTopModeProvider);
  }

  /**
   * Arguments go to the constructor by position, in the same order as the fields. Because all
   * seven parameter types differ, a misordered call is rejected by the compiler rather than wiring
   * the wrong object.
   */
  public static BottomNavBarBL newInstance(BottomNavBarRepository repository,
      AddTopModeHomeUrls addTopModeHomeUrls, ClearTopModeHomeUrls clearTopModeHomeUrls,
      GetDeprecatedTabs getDeprecatedTabs, TweakRepository tweakRepository,
      GetDefaultColorVariant getDefaultColorVariant,
      UpdateHomeUrlsTopMode updateHomeUrlsTopMode) {
    return new BottomNavBarBL(repository, addTopModeHomeUrls, clearTopModeHomeUrls,
        getDeprecatedTabs, tweakRepository, getDefaultColorVariant, updateHomeUrlsTopMode);
  }
}
