/*
 * Builds a ListenToConfigChanges for Dagger's dependency graph. Each get() call pulls a
 * ConfigChangeListener and a MoshiJson from the two stored providers and hands them to
 * newInstance, which calls the constructor directly.
 */
package com.elrefen.apiclient.core.highway.usecase;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.highway.capabilities.ConfigChangeListener;
import com.elrefen.json.MoshiJson;

import javax.inject.Provider;

public final class ListenToConfigChanges_Factory implements Factory<ListenToConfigChanges> {
  public final Provider<ConfigChangeListener> listenerProvider;

  public final Provider<MoshiJson> jsonProvider;

  public ListenToConfigChanges_Factory(Provider<ConfigChangeListener> listenerProvider,
      Provider<MoshiJson> jsonProvider) {
    this.listenerProvider = listenerProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public ListenToConfigChanges get() {
    // Each call asks both providers again, so whether instances are shared depends on how those
    // providers are bound, not on this factory.
    return newInstance(listenerProvider.get(), jsonProvider.get());
  }

  public static ListenToConfigChanges_Factory create(
      Provider<ConfigChangeListener> listenerProvider, Provider<MoshiJson> jsonProvider) {
    return new ListenToConfigChanges_Factory(listenerProvider, jsonProvider);
  }

  public static ListenToConfigChanges newInstance(ConfigChangeListener listener, MoshiJson json) {
    return new ListenToConfigChanges(listener, json);
  }
}
