/*
 * Builds InForegroundAdapter objects around the InForeground type from the messenger util package,
 * which is a different type from the app-rating InForeground that the module produces from this
 * adapter.
 */
package com.elrefen.core.adapter.apprating;

import dagger.internal.Factory;

import com.elrefen.messenger.util.InForeground;

import javax.inject.Provider;

public final class InForegroundAdapter_Factory implements Factory<InForegroundAdapter> {
  public final Provider<InForeground> foregroundProvider;

  public InForegroundAdapter_Factory(Provider<InForeground> foregroundProvider) {
    this.foregroundProvider = foregroundProvider;
  }

  @Override
  public InForegroundAdapter get() {
    // The foreground dependency is fetched at call time, not when the factory is built, so
    // building this factory needs only the provider.
    return newInstance(foregroundProvider.get());
  }

  public static InForegroundAdapter_Factory create(Provider<InForeground> foregroundProvider) {
    return new InForegroundAdapter_Factory(foregroundProvider);
  }

  public static InForegroundAdapter newInstance(InForeground foreground) {
    return new InForegroundAdapter(foreground);
  }
}
