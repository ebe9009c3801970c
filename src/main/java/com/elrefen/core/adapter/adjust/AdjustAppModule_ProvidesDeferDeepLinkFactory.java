package com.elrefen.core.adapter.adjust;

import di.Factory;

import com.elrefen.adjust.adapter.DeferDeepLink;

import dagger.internal.Preconditions;

public final class AdjustAppModule_ProvidesDeferDeepLinkFactory
    implements Factory<DeferDeepLink> {

  /**
   * A null returned by providesDeferDeepLink fails at this point with an exception instead of
   * reaching callers.
   */
  public static DeferDeepLink providesDeferDeepLink(
      AdjustAppModule instance, DeferDeepLinkAdapter deferDeepLinkAdapter) {
    return Preconditions.checkNotNullFromProvides(instance.providesDeferDeepLink(deferDeepLinkAdapter));
  }
}
