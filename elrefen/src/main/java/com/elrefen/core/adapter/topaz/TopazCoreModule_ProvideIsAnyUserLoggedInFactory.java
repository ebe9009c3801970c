/*
 * Yields IsAnyUserLoggedIn for Dagger. get pulls an IsAnyUserLoggedInAdapter from its provider and
 * passes it to TopazCoreModule.provideIsAnyUserLoggedIn, and the module method decides which
 * object is returned. The static provideIsAnyUserLoggedIn does the same step for callers that
 * already hold an adapter. Both paths reject a null result.
 */
package com.elrefen.core.adapter.topaz;

import dagger.internal.Factory;

import com.elrefen.topaz.adapter.IsAnyUserLoggedIn;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TopazCoreModule_ProvideIsAnyUserLoggedInFactory
    implements Factory<IsAnyUserLoggedIn> {
  public final TopazCoreModule module;

  public final Provider<IsAnyUserLoggedInAdapter> adapterProvider;

  public TopazCoreModule_ProvideIsAnyUserLoggedInFactory(
      TopazCoreModule module, Provider<IsAnyUserLoggedInAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public IsAnyUserLoggedIn get() {
    // The adapter is resolved on each get, not at construction, so a scoped provider controls
    // reuse.
    return provideIsAnyUserLoggedIn(module, adapterProvider.get());
  }

  public static TopazCoreModule_ProvideIsAnyUserLoggedInFactory create(
      TopazCoreModule module, Provider<IsAnyUserLoggedInAdapter> adapterProvider) {
    return new TopazCoreModule_ProvideIsAnyUserLoggedInFactory(module, adapterProvider);
  }

  public static IsAnyUserLoggedIn provideIsAnyUserLoggedIn(
      TopazCoreModule instance, IsAnyUserLoggedInAdapter adapter) {
    // A null return from the module method throws here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideIsAnyUserLoggedIn(adapter));
  }
}
