/*
 * Builds an IsAppInForegroundAdapter around an InForeground object for Dagger.
 */
package com.elrefen.core.adapter.usersettings;

import dagger.internal.Factory;


import com.elrefen.messenger.util.InForeground;

import javax.inject.Provider;

public final class IsAppInForegroundAdapter_Factory implements Factory<IsAppInForegroundAdapter> {
  public final Provider<InForeground> foregroundProvider;

  public IsAppInForegroundAdapter_Factory(Provider<InForeground> foregroundProvider) {
    this.foregroundProvider = foregroundProvider;
  }

  @Override
  public IsAppInForegroundAdapter get() {
    // The InForeground object comes from the provider at call time, and each call yields a new
    // adapter. Two get calls give two adapters, which share one InForeground only if that provider
    // is scoped to reuse it.
    return newInstance(foregroundProvider.get());
  }

  public static IsAppInForegroundAdapter_Factory create(
      Provider<InForeground> foregroundProvider) {
    return new IsAppInForegroundAdapter_Factory(foregroundProvider);
  }

  public static IsAppInForegroundAdapter newInstance(InForeground foreground) {
    return new IsAppInForegroundAdapter(foreground);
  }
}
