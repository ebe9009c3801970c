/*
 * Creates SectionNavigationStateStorage objects, each given the DeferredFactory that the stored
 * provider yields when get runs. Nothing is cached, so every get builds a new storage. newInstance
 * skips the provider for callers that already hold a DeferredFactory.
 */
package com.elrefen.core.navigation.data;

import common.Factory;

import com.elrefen.deferred.DeferredFactory;

import javax.inject.Provider;

public final class SectionNavigationStateStorage_Factory implements Factory<SectionNavigationStateStorage> {
  public final Provider<DeferredFactory> deferredFactoryProvider;

  public SectionNavigationStateStorage_Factory(Provider<DeferredFactory> deferredFactoryProvider) {
    this.deferredFactoryProvider = deferredFactoryProvider;
  }

  @Override
  public SectionNavigationStateStorage get() {
    return newInstance(deferredFactoryProvider.get());
  }

  public static SectionNavigationStateStorage_Factory create(
      Provider<DeferredFactory> deferredFactoryProvider) {
    return new SectionNavigationStateStorage_Factory(deferredFactoryProvider);
  }

  public static SectionNavigationStateStorage newInstance(DeferredFactory deferredFactory) {
    return new SectionNavigationStateStorage(deferredFactory);
  }
}
