/*
 * Supplies DeferDeepLink from AdjustAppModule by converting a DeferDeepLinkAdapter that get()
 * requests from its provider on every call. The static providesDeferDeepLink does the conversion
 * and the null check, so it can also be called with a module and an adapter already in hand.
 */
package com.elrefen.core.adapter.adjust;

import di.Factory;

import com.elrefen.adjust.adapter.DeferDeepLink;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdjustAppModule_ProvidesDeferDeepLinkFactory
    implements Factory<DeferDeepLink> {

  public final AdjustAppModule module;

  public final Provider<DeferDeepLinkAdapter> deferDeepLinkAdapterProvider;

  public AdjustAppModule_ProvidesDeferDeepLinkFactory(
      AdjustAppModule module, Provider<DeferDeepLinkAdapter> deferDeepLinkAdapterProvider) {
    this.module = module;
    this.deferDeepLinkAdapterProvider = deferDeepLinkAdapterProvider;
  }

  @Override
  public DeferDeepLink get() {
    return providesDeferDeepLink(module, deferDeepLinkAdapterProvider.get());
  }

  public static DeferDeepLink providesDeferDeepLink(
      AdjustAppModule instance, DeferDeepLinkAdapter deferDeepLinkAdapter) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesDeferDeepLink(deferDeepLinkAdapter));
  }
}
