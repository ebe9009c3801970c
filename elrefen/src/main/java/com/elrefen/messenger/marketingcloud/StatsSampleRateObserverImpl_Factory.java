/*
 * Supplies StatsSampleRateObserverImpl to the Dagger graph: the ListenToConfigChanges provider is
 * kept, and each get draws a dependency from it and builds the observer through newInstance, which
 * callers can also use directly.
 */
package com.elrefen.messenger.marketingcloud;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.highway.usecase.ListenToConfigChanges;

import javax.inject.Provider;

public final class StatsSampleRateObserverImpl_Factory
    implements Factory<StatsSampleRateObserverImpl> {
  public final Provider<ListenToConfigChanges> listenToConfigChangesProvider;

  public StatsSampleRateObserverImpl_Factory(
      Provider<ListenToConfigChanges> listenToConfigChangesProvider) {
    this.listenToConfigChangesProvider = listenToConfigChangesProvider;
  }

  @Override
  public StatsSampleRateObserverImpl get() {
    // Nothing is cached here, so every call yields a new observer; any sharing must come from how
    // the graph wraps this factory.
    return newInstance(listenToConfigChangesProvider.get());
  }

  public static StatsSampleRateObserverImpl_Factory create(
      Provider<ListenToConfigChanges> listenToConfigChangesProvider) {
    return new StatsSampleRateObserverImpl_Factory(listenToConfigChangesProvider);
  }

  public static StatsSampleRateObserverImpl newInstance(ListenToConfigChanges listenToConfigChanges) {
    return new StatsSampleRateObserverImpl(listenToConfigChanges);
  }
}
