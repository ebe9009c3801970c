/*
 * Produces InForegroundAdapter instances wrapping the util InForeground object taken from the
 * stored provider, with construction done in newInstance.
 */
package com.elrefen.core.adapter.inbox;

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
    // Every call re-queries the provider and allocates a new adapter, so this class keeps no
    // instance between calls.
    return newInstance(foregroundProvider.get());
  }

  public static InForegroundAdapter_Factory create(Provider<InForeground> foregroundProvider) {
    return new InForegroundAdapter_Factory(foregroundProvider);
  }

  public static InForegroundAdapter newInstance(InForeground foreground) {
    return new InForegroundAdapter(foreground);
  }
}
