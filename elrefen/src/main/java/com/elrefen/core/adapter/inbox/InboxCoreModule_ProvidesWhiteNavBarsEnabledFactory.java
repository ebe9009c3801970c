/*
 * Provides the WhiteNavBarsEnabled binding by resolving a WhiteNavBarsEnabledAdapter from the
 * provider and passing it to InboxCoreModule.providesWhiteNavBarsEnabled. get() and the static
 * helper split the work, so the module call can also be made without a provider.
 */
package com.elrefen.core.adapter.inbox;

import dagger.internal.Factory;

import com.elrefen.inbox.adapter.WhiteNavBarsEnabled;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InboxCoreModule_ProvidesWhiteNavBarsEnabledFactory implements Factory<WhiteNavBarsEnabled> {
  public final InboxCoreModule module;

  public final Provider<WhiteNavBarsEnabledAdapter> adapterProvider;

  public InboxCoreModule_ProvidesWhiteNavBarsEnabledFactory(InboxCoreModule module,
      Provider<WhiteNavBarsEnabledAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public WhiteNavBarsEnabled get() {
    return providesWhiteNavBarsEnabled(module, adapterProvider.get());
  }

  public static InboxCoreModule_ProvidesWhiteNavBarsEnabledFactory create(InboxCoreModule module,
      Provider<WhiteNavBarsEnabledAdapter> adapterProvider) {
    return new InboxCoreModule_ProvidesWhiteNavBarsEnabledFactory(module, adapterProvider);
  }

  public static WhiteNavBarsEnabled providesWhiteNavBarsEnabled(InboxCoreModule instance,
      WhiteNavBarsEnabledAdapter adapter) {
    // A null return from the module method becomes a NullPointerException here instead of reaching
    // injection sites.
    return Preconditions.checkNotNullFromProvides(instance.providesWhiteNavBarsEnabled(adapter));
  }
}
