/*
 * Supplies the FilterableRepository of SectionNavigationState, with SectionId and String as its
 * other two type arguments, by asking SectionNavigationModule to build it from a
 * SectionNavigationStateStorage. Each get pulls a storage from the provider and passes it, with
 * the module, to the static helper. That helper calls the module and fails at once if the module
 * returns null. The constructor and create only store the module and provider, so no repository is
 * built before get runs.
 */
package com.elrefen.core.navigation;

import common.Factory;
import OKL.SectionId;

import com.elrefen.core.navigation.data.SectionNavigationStateStorage;
import com.elrefen.core.navigation.domain.SectionNavigationState;
import com.elrefen.storage.FilterableRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SectionNavigationModule_ProvideSectionNavigationStateRepositoryFactory implements Factory<FilterableRepository<SectionNavigationState, SectionId, String>> {
  /**
   * The same module instance handles every get, so a repository is built by it each time.
   */
  public final SectionNavigationModule module;

  public final Provider<SectionNavigationStateStorage> storageProvider;

  public SectionNavigationModule_ProvideSectionNavigationStateRepositoryFactory(
      SectionNavigationModule module,
      Provider<SectionNavigationStateStorage> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public FilterableRepository<SectionNavigationState, SectionId, String> get() {
    return provideSectionNavigationStateRepository(module, storageProvider.get());
  }

  public static SectionNavigationModule_ProvideSectionNavigationStateRepositoryFactory create(
      SectionNavigationModule module,
      Provider<SectionNavigationStateStorage> storageProvider) {
    return new SectionNavigationModule_ProvideSectionNavigationStateRepositoryFactory(module, storageProvider);
  }

  public static FilterableRepository<SectionNavigationState, SectionId, String> provideSectionNavigationStateRepository(
      SectionNavigationModule instance, SectionNavigationStateStorage storage) {
    return Preconditions.checkNotNullFromProvides(instance.provideSectionNavigationStateRepository(storage));
  }
}
